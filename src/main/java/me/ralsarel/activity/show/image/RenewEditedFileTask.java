/*
 * Rebuilds derived data for an edited file in the background, then reloads the image pages on the
 * UI thread.
 */
package me.ralsarel.activity.show.image;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

import me.ralsarel.mediafiles.MediaFileManager;

/**
 * After the editor's Apply: the shown file's thumbnails are made again and uploaded with it, then
 * the pages are read again.
 */
final class RenewEditedFileTask extends AsyncTask {
    final ShowImageActivity activity;
    final File file;
    final byte[] key;

    RenewEditedFileTask(ShowImageActivity activity, File file, byte[] key) {
        this.activity = activity;
        this.file = file;
        this.key = key;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // An IOException is only printed here; the pages are read again anyway.
        try {
            MediaFileManager.renewEditedFile(file, key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs even after a failed renew, so the pages always reflect what is on disk.
        activity.reloadPages();
    }
}
