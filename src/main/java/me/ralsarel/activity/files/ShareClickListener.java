package me.ralsarel.activity.files;

import android.view.View;

/**
 * The share icon opens the album picker for the selection.
 */
class ShareClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    ShareClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.moveSelected();
    }
}
