/*
 * Click listener holding a ThumbnailActivity; every click, whichever view sent it, becomes one
 * moveSelected call on that activity.
 */
package me.ralsarel.activity.files;

import android.view.View;

/**
 * The move button (iconShare) opens the album picker for the selection.
 */
class MoveClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    MoveClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.moveSelected();
    }
}
