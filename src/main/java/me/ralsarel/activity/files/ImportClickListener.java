/*
 * Click listener holding a ThumbnailActivity; every click, whichever view sent it, becomes one
 * importFromGallery call on that activity.
 */
package me.ralsarel.activity.files;

import android.view.View;

/**
 * The import button (iconBackSelection) calls importFromGallery.
 */
class ImportClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    ImportClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.importFromGallery();
    }
}
