/*
 * Callback that treats its result as a new album's name: it creates the album through
 * Album.createAlbum, then asks HomeActivity's gallery fragment to refresh.
 */
package me.ralsarel.activity.home;

import me.ralsarel.model.Album;
import me.ralsarel.util.Callback;

class CreateAlbumCallback extends Callback {
    final HomeActivity activity;

    CreateAlbumCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        String name = (String) result;
        Album.createAlbum(name);
        activity.galleryFragment.refresh();
    }

    @Override
    public void onTextResult(String result) {

    }
}
