package me.ralsarel.activity.show.image;

import android.view.View;

/**
 * Move-to-album button: hands the current file to confirmDelete, with a FinishListener.
 */
class AddToAlbumClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    AddToAlbumClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addToAlbum();
    }
}
