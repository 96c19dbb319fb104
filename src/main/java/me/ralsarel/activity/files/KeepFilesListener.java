/*
 * Handles the header's keep button: stores DELETE_FROM_GALLERY as false and hides the header
 * without deleting anything.
 */
package me.ralsarel.activity.files;

import android.view.View;

import me.ralsarel.util.Prefs;

class KeepFilesListener implements View.OnClickListener {

    final ThumbnailActivity activity;

    KeepFilesListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Prefs.putDefaultBoolean("DELETE_FROM_GALLERY", false);
        activity.hideDeleteHeader();
    }

}
