/*
 * Finishes a pull-to-refresh started by the fragment's onRefresh, reloading the grid when a result
 * arrives.
 */
package me.ralsarel.activity.files;

import me.ralsarel.util.Callback;

class RefreshCallback extends Callback {

    final ThumbnailGridFragment fragment;

    RefreshCallback(ThumbnailGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextResult(String text) {
        // A text result only stops the spinner; the file list is left as it is.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResult(Object object) {
        // The loader is null when no key exists or after onDestroyView.
        if (fragment.imageLoader != null) {
            fragment.imageLoader.clearCache();
        }
        fragment.loadFiles();
        if (fragment.gridAdapter == null) {
            fragment.setupAdapter();
        }
        // setupAdapter can still leave it null when there is no key.
        if (fragment.gridAdapter != null) {
            fragment.gridAdapter.notifyDataSetChanged();
            fragment.refreshLayout.setRefreshing(false);
        }
    }

}
