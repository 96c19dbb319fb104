/*
 * Loads and shows an encrypted image without blocking the UI thread. The decrypted bitmap is kept
 * in a field so that onPostExecute can show it.
 */
package me.ralsarel.activity.preview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.util.ScreenUtil;

/**
 * Decrypts the image at filePath with encKey, scaled to the screen, and shows it.
 */
class LoadEncryptedImageTask extends AsyncTask {

    final EncryptedImagePreviewActivity activity;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask orders the two, so no
     * extra locking is needed.
     */
    private Bitmap bitmap;

    LoadEncryptedImageTask(EncryptedImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The longest screen side bounds both width and height, so the image fits whether the
        // screen is held upright or sideways.
        int side = ScreenUtil.getLongestSide();
        bitmap = MediaFileManager.loadDecryptedBitmap(new File(activity.filePath), activity.encKey, side, side);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null bitmap, from a failed load, leaves the screen unchanged with no message.
        if (bitmap != null) {
            activity.showBitmap(bitmap);
        }
    }
}
