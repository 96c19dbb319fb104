/*
 * Copies files to the gallery in the background. On success it shows a thanks alert and runs an
 * optional follow-up on the UI thread; on failure it shows the exception instead.
 */
package me.ralsarel.activity.show.image;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.Collection;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.mediafiles.MediaFileManager;

/**
 * The result is either null, meaning success, or the IOException that stopped the copy.
 * onPostExecute tells the two cases apart by that value alone.
 */
final class ExportFilesTask extends AsyncTask {
    final Collection files;
    final BaseActivity activity;
    final Runnable runnable;

    ExportFilesTask(Collection files,
            BaseActivity activity, Runnable runnable) {
        this.files = files;
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // An IOException is handed on to onPostExecute.
        try {
            MediaFileManager.saveToGallery(files);
        } catch (IOException e) {
            e.printStackTrace();
            return e;
        }
        return null;
    }

    /**
     * Runs on the UI thread after the background step; a failed export shows its error instead.
     */
    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            activity.showException((Exception) result);
            return;
        }
        // The follow-up runnable runs only after a successful export, following the alert.
        activity.showAlert(R.string.copied_success,
                R.string.thanks);
        if (runnable != null) {
            runnable.run();
        }
    }
}
