/*
 * Click listener holding a ThumbnailActivity; every click, whichever view sent it, becomes one
 * captureForAlbum call on that activity.
 */
package me.ralsarel.activity.files;

import android.view.View;

/**
 * The camera button (textSelectAll) calls captureForAlbum.
 */
class CameraClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    CameraClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.captureForAlbum();
    }
}
