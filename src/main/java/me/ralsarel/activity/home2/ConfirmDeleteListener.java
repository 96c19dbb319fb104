/*
 * Handles the delete button of the confirm dialog that HomeFragment.confirmDelete shows: it
 * removes the given album, then reloads the home list from cache.
 */
package me.ralsarel.activity.home2;

import android.content.DialogInterface;

import me.ralsarel.model.Album;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final Album album;

    ConfirmDeleteListener(HomeFragment fragment, Album album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        album.removeAlbum();

        fragment.loadItems(true, null);
    }
}
