/*
 * Turns a tap in the album picker dialog into a move of the given files. It maps the tapped row
 * back to an album in the same list the dialog's names were built from.
 */
package me.ralsarel.activity.show.image;

import android.content.DialogInterface;

import java.util.Collection;
import java.util.List;

import me.ralsarel.activity.BaseActivity;
import me.ralsarel.model.Album;

final class AlbumPickListener implements DialogInterface.OnClickListener {
    final Album current;
    final List albums;
    final BaseActivity activity;
    final Collection collection;
    final Runnable runnable;

    AlbumPickListener(Album current, List albums, BaseActivity activity,
            Collection collection, Runnable runnable) {
        this.current = current;
        this.albums = albums;
        this.activity = activity;
        this.collection = collection;
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Album selectedAlbum = null;

        // With a current album the first entry stands for no album
        if (current != null) {
            // Example with names [My photos, A, B]: which 0 leaves selectedAlbum null, and which 2
            // picks albums.get(1), album B.
            if (which > 0) {
                selectedAlbum = (Album) albums.get(which - 1);
            }
        } else {
            // Without a current album, rows map one to one onto albums, so which 0 is the first
            // album.
            selectedAlbum = (Album) albums.get(which);
        }

        ImageDialogs.moveFilesToAlbum(activity, selectedAlbum, collection,
                runnable);
    }
}
