/*
 * Runs the in-app camera end to end on the main thread, with storage permissions granted before
 * each test. takePhoto walks Home's camera tab through KGCameraActivity and CameraPreviewActivity,
 * returning each screen's result to the one that started it, and hands back the intent Home uses
 * to open the vault. shoot captures from inside the vault and writes a real JPEG where the capture
 * asked. Hold blocks the EventBus thread that posts the first thumbnail-saved event, so a second
 * shot can be taken while the first import is still in progress. Pinned FileMeta rows then bring
 * the user to the file limit.
 */
package me.ralsarel.activity.preview;

import static me.ralsarel.ContentTestSupport.account;
import static me.ralsarel.ContentTestSupport.open;
import static me.ralsarel.activity.auth.AuthScreensTest.PASSWORD;
import static me.ralsarel.activity.auth.AuthScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import me.ralsarel.ContentTestSupport;
import me.ralsarel.R;
import me.ralsarel.activity.auth.AuthScreensTest;
import me.ralsarel.activity.files.ThumbnailActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.event.ThumbnailSavedEvent;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.FileMeta;
import me.ralsarel.util.CaptureUtil;

/**
 * The in-app camera: a shot goes to the filter preview, a filter's seek bar drives the real
 * filter object, and the filtered photo is saved where the capture asked, then lands in the vault;
 * at the free plan's file limit the vault offers the upgrade instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    @Rule
    public final TestRule screens = ContentTestSupport.screens();

    @Before
    public void deviceWithGlesAndStorage() {
        // Storage permissions are granted up front so the capture code writes its files without a
        // permission request coming first.
        ContentTestSupport.gles2();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void takesAPhotoFiltersItAndSavesItInTheVaultUpToTheFileLimit() throws Exception {
        ParseUser user = account();
        HomeActivity home = open(HomeActivity.class, new Intent().putExtra("password", PASSWORD));
        waitFor(() -> !home.isLoading() && AccountManager.getAnalyticsId() != null); // first-time setup done
        // the capture's reload can come before the vault's first frame makes its menu
        ThumbnailActivity vault = Robolectric.buildActivity(ThumbnailActivity.class, takePhoto(home)).create().start().resume().get();
        GridView grid = (GridView) vault.findViewById(R.id.grid);
        // After the first photo from Home, the vault's grid holds exactly one item.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // the vault's next shot is taken while its last one is still being stored: both land
        Hold hold = new Hold();
        // Hold must be registered before the first shot is stored, or its event passes unseen and
        // held never counts down.
        EventBus.getDefault().register(hold);
        File first = shoot(vault, true);
        // Succeeds only once the first import has posted its thumbnail event and is parked in
        // Hold.onEvent.
        assertTrue(hold.held.await(10, TimeUnit.SECONDS));
        // The second shot must get a different file name from the first, or it would overwrite the
        // first capture while that one is still being imported.
        waitFor(() -> !CaptureUtil.createMediaFile(vault, false).equals(first)); // names go by the second
        // store is false, so the second camera intent stays queued and its result is delivered
        // only after the first import is released.
        File second = shoot(vault, false);
        hold.release.countDown();
        waitFor(() -> !first.exists() || !second.exists()); // a stored shot's capture is dropped
        // Pops the second shot's camera intent, left queued by shoot, and delivers its OK result.
        shadowOf(vault).receiveResult(shadowOf(vault).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // 3 files: the photo from Home plus the vault's two shots.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0); // selection mode, still no menu
        assertEquals(View.VISIBLE, vault.findViewById(R.id.toolbarSelection).getVisibility());

        // 47 more files make the free plan's 50: the next photo gets the upgrade prompt
        List<FileMeta> more = new ArrayList<>();
        // 3 stored files plus 47 make 50, so the next photo would be the 51st.
        for (int i = 0; i < 47; i++) {
            more.add(new FileMeta());
            more.get(i).setUser(user);
            more.get(i).setKey("FileMeta_" + user.getObjectId() + "_" + i + ".jpg"); // as MediaFileManager names them
        }
        ParseObject.saveAll(more);
        // Pins each row locally, presumably so the vault's count includes them.
        more.forEach(FileMeta::pinFile);
        // The fourth photo from Home would bring the total to 51, so opening the vault shows the
        // media limit dialog.
        ThumbnailActivity full = open(ThumbnailActivity.class, takePhoto(home));
        assertEquals(home.getString(R.string.media_limit_error), AuthScreensTest.dialogMessage());
        // a refused import leaves the gallery's originals alone: no offer to delete them
        full.findViewById(R.id.iconBackSelection).performClick();
        // The started activity is popped and answered with a selected gallery photo, as if the
        // user had picked one.
        shadowOf(full).receiveResult(shadowOf(full).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SELECTED_FILES", new String[]{ContentTestSupport.photo("kept.jpg")}));
        // Advances the main looper's clock 2 seconds so the delayed work from the import runs
        // before the header is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, full.findViewById(R.id.vHeader).getVisibility());
    }

    /** The vault's in-app camera writes a shot; with store, the camera's result is delivered. */
    private static File shoot(ThumbnailActivity vault, boolean store) throws Exception {
        // peek rather than pop leaves the camera intent queued, so its result can be delivered
        // later, at once when store is true or by the caller when it is false.
        vault.capturePhoto(false, true);
        Intent camera = shadowOf(vault).peekNextStartedActivityForResult().intent;
        File shot = new File(camera.getStringExtra("filePath"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Writes a 64 by 48 JPEG at quality 90 to the capture's filePath, so a real image
            // exists when the vault processes the result.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (store) {
            shadowOf(vault).receiveResult(shadowOf(vault).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        }
        return shot;
    }

    /** Holds the first stored shot's import (at its thumbnail) until released. */
    public static class Hold {
        /**
         * held opens when the first event arrives; release is opened by the test to let the import
         * go on.
         */
        final CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);

        public void onEvent(ThumbnailSavedEvent event) throws InterruptedException {
            // Later events also pass here, but once release is open they return at once.
            held.countDown();
            release.await(10, TimeUnit.SECONDS);
        }
    }

    /** Home's Camera tab, Take a photo, the contrast filter, Apply: returns the vault Home opens with it. */
    private static Intent takePhoto(HomeActivity home) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs_root)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent cameraIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(KGCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The photo goes to the filePath named in the camera intent, and the preview later writes
        // the filtered image to the same file.
        File photo = new File(cameraIntent.getStringExtra("filePath"));

        KGCameraActivity camera = Robolectric.buildActivity(KGCameraActivity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.captureButton).performClick();
        // The capture finishes off the main thread, so the test waits until the preview intent has
        // been queued before popping it.
        AuthScreensTest.waitFor(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        Intent previewIntent = shadowOf(camera).getNextStartedActivityForResult().intent;

        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class, previewIntent).setup().get();
        ViewGroup strip = (ViewGroup) preview.filterScroll.getChildAt(0);
        // The strip lays out one filter view per FilterType, in ordinal order, so the ordinal
        // picks the contrast view.
        View contrast = strip.getChildAt(FilterType.CONTRAST.ordinal());
        contrast.performClick();
        assertTrue(preview.currentFilter instanceof GPUImageContrastFilter);
        assertEquals(View.VISIBLE, preview.intensitySeekBar.getVisibility());
        preview.intensitySeekBar.setProgress(75);
        // The seek bar's 75 must reach the filter object's private mContrast field as 1.5, read by
        // reflection within 0.001.
        assertEquals(1.5f, (float) ReflectionHelpers.getField(preview.currentFilter, "mContrast"), 0.001f);

        preview.applyButton.performClick();
        AuthScreensTest.waitFor(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // A decodable bitmap at the capture path shows the preview saved the filtered photo where
        // the capture asked.
        assertNotNull(BitmapFactory.decodeFile(photo.getAbsolutePath()));

        // Results flow back down the chain: preview to camera, which finishes with OK, then camera
        // to Home, which then starts the vault for a result.
        shadowOf(camera).receiveResult(previewIntent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(home).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }
}
