/*
 * Rebuilds HomeFragment.items after an album fetch: the fixed album types first, then any fetched
 * albums. It then stops the refresh spinner and asks for counts.
 */
package me.ralsarel.activity.home2;

import java.util.List;

import me.ralsarel.cloud.Album;
import me.ralsarel.cloud.AlbumType;
import me.ralsarel.util.Callback;

class LoadCallback extends Callback {
    final HomeFragment fragment;
    /**
     * Holds the useCache flag; a cached fetch that returns nothing triggers one more fetch that
     * skips the cache, and that second fetch never retries.
     */
    final boolean retryOnEmpty;
    final Runnable onDone;

    LoadCallback(HomeFragment fragment, boolean useCache, Runnable onDone) {
        this.fragment = fragment;
        this.retryOnEmpty = useCache;
        this.onDone = onDone;
    }

    @Override
    public void onResult(Object result) {
        fragment.items.clear();
        fragment.items.addAll(AlbumType.getAllAlbums());

        List<Album> fetchedAlbums = (List<Album>) result;
        if (fetchedAlbums != null && fetchedAlbums.size() > 0) {
            fragment.items.addAll(fetchedAlbums);
        } else if (retryOnEmpty) {
            fragment.loadItems(false, onDone);
        }

        fragment.refreshLayout.setRefreshing(false);

        fragment.updateCounts(onDone);
    }

    @Override
    public void onTextResult(String text) {
        // A text result leaves items as they were and only stops the spinner.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Exception e) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.activity.showException(e);
    }
}
