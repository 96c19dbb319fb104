package me.ralsarel.activity.home;

import me.ralsarel.model.Album;
import me.ralsarel.util.Callback;

class GroupCreateCallback extends Callback {
    final HomeActivity activity;

    GroupCreateCallback(HomeActivity activity) {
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
