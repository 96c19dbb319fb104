package me.ralsarel.activity.files;

import android.view.View;

/**
 * The select-all text calls captureForAlbum.
 */
class SelectClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    SelectClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.captureForAlbum();
    }
}
