/*
 * Switches the activity into selection mode when its view is clicked.
 */
package me.ralsarel.activity.files;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    SelectClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.enterSelectionMode();
    }
}
