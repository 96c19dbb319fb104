/*
 * Click listener holding a ThumbnailActivity; every click, whichever view sent it, becomes one
 * exportSelected call on that activity.
 */
package me.ralsarel.activity.files;

import android.view.View;

/**
 * The export button (iconPreview) calls exportSelected.
 */
class ExportClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    ExportClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.exportSelected();
    }
}
