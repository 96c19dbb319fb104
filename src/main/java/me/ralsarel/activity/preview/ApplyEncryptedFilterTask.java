/*
 * Final step of the encrypted preview: doInBackground encrypts the bitmap into resultFile with
 * encKey and records success in saved, which onPostExecute turns into the result code before
 * finishing EncryptedImagePreviewActivity.
 */
package me.ralsarel.activity.preview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import me.ralsarel.crypto.Encryption;

/**
 * Encrypts the filtered image into the result file with the image's key, then closes the
 * preview: OK when written, CANCELED otherwise.
 */
class ApplyEncryptedFilterTask extends AsyncTask {

    final EncryptedImagePreviewActivity activity;
    final Bitmap bitmap;
    private boolean saved;

    ApplyEncryptedFilterTask(EncryptedImagePreviewActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            Encryption.encryptBitmap(bitmap, activity.resultFile, activity.encKey);
            // Reached only when encryptBitmap returns without throwing; any exception skips it, so
            // saved stays false.
            saved = true;
        } catch (Exception e) {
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
