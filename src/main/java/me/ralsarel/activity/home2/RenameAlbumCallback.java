/*
 * Callback from a rename prompt that holds its Album and HomeFragment from construction, so the
 * rename targets that captured album rather than anything chosen later.
 */
package me.ralsarel.activity.home2;

import me.ralsarel.model.Album;
import me.ralsarel.util.Callback;

/**
 * Only a String result renames the album and reloads from cache; other results are ignored.
 */
class RenameAlbumCallback extends Callback {
    final HomeFragment fragment;
    final Album album;

    RenameAlbumCallback(HomeFragment fragment, Album album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onResult(Object result) {
        // instanceof is false for null, so a null result, like any non-String, leaves the album
        // unchanged.
        if (result instanceof String) {
            String newTitle = (String) result;

            album.rename(newTitle);

            fragment.loadItems(true, null);
        }
    }

    @Override
    public void onTextResult(String text) {
    }
}
