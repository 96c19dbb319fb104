/*
 * Forwards a click on its view to the image screen's changeAlbum, which opens the album picker for
 * the shown file.
 */
package me.ralsarel.activity.show.image;

import android.view.View;

class ChangeAlbumClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ChangeAlbumClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeAlbum();
    }
}
