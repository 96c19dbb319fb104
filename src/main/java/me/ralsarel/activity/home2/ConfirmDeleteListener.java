package me.ralsarel.activity.home2;

import android.content.DialogInterface;

import me.ralsarel.cloud.CloudAlbum;

/**
 * Removes the album, then reloads items so the list reflects the removal.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final CloudAlbum album;

    ConfirmDeleteListener(HomeFragment fragment, CloudAlbum album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        album.removeAlbum();

        fragment.loadItems(true, null);
    }
}
