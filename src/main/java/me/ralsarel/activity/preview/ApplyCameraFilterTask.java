/*
 * Final step of the camera preview: doInBackground writes the bitmap to CameraPreviewActivity's
 * photoFile and records success in saved, which onPostExecute turns into the result code before
 * finishing the activity.
 */
package me.ralsarel.activity.preview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the filtered shot to the camera's target file as JPEG, then closes the preview: OK when
 * written, CANCELED otherwise.
 */
class ApplyCameraFilterTask extends AsyncTask {

    final CameraPreviewActivity activity;
    final Bitmap bitmap;
    private boolean saved;

    ApplyCameraFilterTask(CameraPreviewActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A null bitmap skips writing, leaving saved false so the preview closes with CANCELED.
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(activity.photoFile)) {
            // JPEG at quality 90 of 100; compress returns false when encoding fails, which also
            // gives CANCELED.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An open or write failure is printed and leaves saved false.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.setResult(saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
