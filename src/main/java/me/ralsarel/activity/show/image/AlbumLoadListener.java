/*
 * Copies a fetched album list into the image screen's albumList. A null or empty result leaves the
 * previous list in place, and text results are ignored.
 */
package me.ralsarel.activity.show.image;

import java.util.List;

import me.ralsarel.util.Callback;

class AlbumLoadListener extends Callback {
    final ShowImageActivity activity;

    AlbumLoadListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        List result = (List) response;

        if (result != null && result.size() > 0) {
            activity.albumList.clear();
            activity.albumList.addAll(result);
        }
    }

    @Override
    public void onTextResult(String response) {

    }
}
