/*
 * Handles the header's delete button: stores DELETE_FROM_GALLERY as true, hides the header,
 * deletes each path and reports failure once.
 */
package me.ralsarel.activity.files;

import android.view.View;

import java.io.File;

import me.ralsarel.R;
import me.ralsarel.util.Prefs;

class DeleteConfirmListener implements View.OnClickListener {

    final String[] paths;
    final ThumbnailActivity activity;

    DeleteConfirmListener(ThumbnailActivity activity, String[] paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public void onClick(View view) {
        Prefs.putDefaultBoolean("DELETE_FROM_GALLERY", true);
        activity.hideDeleteHeader();

        // One failed delete does not stop the loop; the rest are still tried and one error covers
        // them all.
        boolean success = true;
        for (String path : paths) {
            File file = new File(path);
            if (!file.delete()) {
                success = false;
            }
        }

        if (!success) {
            activity.showError(R.string.delete_failed);
        }
    }

}
