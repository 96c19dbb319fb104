/*
 * Launches the system camera for a photo or a video, names the file it should write, and hands the
 * finished file to a background media scan. createMediaFile returns a timestamped path in the
 * app's external files folder, and startCapture passes that file as the camera's output target.
 * scanCapturedFile runs MediaScanTask on the file afterwards.
 */
package me.ralsarel.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.ralsarel.activity.BaseActivity;
import me.ralsarel.analytics.AnalyticsTracker;

public class CaptureUtil {

    public static void startCapture(BaseActivity activity, File file, int requestCode, boolean video, boolean car) {
        // This is set before the resolve check, so it is set, and the click is tracked, even when
        // no camera app exists and nothing is started.
        activity.setLockCheckPending(true);
        Intent intent = video ?
                new Intent(MediaStore.ACTION_VIDEO_CAPTURE) :
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, requestCode);
        }
        AnalyticsTracker.trackCameraButtonClick();
    }

    public static File createMediaFile(BaseActivity activity, boolean video) {
        // Names follow the pattern yyyyMMdd_HHmmss.jpg and have one-second resolution, so two
        // captures of the same type within one second get the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                .format(new Date());
        String ext = video ? "mp4" : "jpg";
        String basename = timeStamp + '.' + ext;
        return new File(activity.getExternalFilesDir(null), basename);
    }

    public static void scanCapturedFile(File file) {
        new MediaScanTask(file).execute();
    }

}
