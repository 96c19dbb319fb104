package me.ralsarel.activity.files;

import android.view.View;

/**
 * The back icon in the selection toolbar calls importFromGallery.
 */
class BackClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    BackClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.importFromGallery();
    }
}
