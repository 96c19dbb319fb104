package me.ralsarel.activity.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import me.ralsarel.R;
import me.ralsarel.activity.auth.AuthScreensTest;
import me.ralsarel.activity.preference.PrefActivity;

/**
 * The in-app camera: a shot goes to the filter preview, a filter's seek bar drives the real
 * filter object, and the filtered photo is saved where the capture asked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    @Before
    public void deviceWithGlesAndStorage() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(gles2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void takesAPhotoFiltersItAndSavesIt() {
        PrefActivity screen = Robolectric.buildActivity(PrefActivity.class).setup().get();
        screen.capturePhoto(false, false);
        Intent cameraIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(KGCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        File photo = new File(cameraIntent.getStringExtra("filePath"));

        KGCameraActivity camera = Robolectric.buildActivity(KGCameraActivity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.captureButton).performClick();
        AuthScreensTest.waitFor(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        Intent previewIntent = shadowOf(camera).getNextStartedActivityForResult().intent;

        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class, previewIntent).setup().get();
        ViewGroup strip = (ViewGroup) preview.filterScroll.getChildAt(0);
        View contrast = strip.getChildAt(FilterType.CONTRAST.ordinal());
        contrast.performClick();
        assertTrue(preview.currentFilter instanceof GPUImageContrastFilter);
        assertEquals(View.VISIBLE, preview.intensitySeekBar.getVisibility());
        preview.intensitySeekBar.setProgress(75);
        assertEquals(1.5f, (float) ReflectionHelpers.getField(preview.currentFilter, "mContrast"), 0.001f);

        preview.applyButton.performClick();
        AuthScreensTest.waitFor(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertNotNull(BitmapFactory.decodeFile(photo.getAbsolutePath()));

        shadowOf(camera).receiveResult(previewIntent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    }
}
