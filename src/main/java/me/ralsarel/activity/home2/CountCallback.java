/*
 * Receives the note list fetched by HomeFragment.updateCounts and stores its size as the note
 * album's count in the fragment's shared counts map. It then redraws the list and runs the
 * optional onDone step.
 */
package me.ralsarel.activity.home2;

import java.util.List;

import me.ralsarel.cloud.AlbumType;
import me.ralsarel.util.Callback;

class CountCallback extends Callback {
    final HomeFragment fragment;
    final Runnable onDone;

    CountCallback(HomeFragment fragment, Runnable onDone) {
        this.fragment = fragment;
        this.onDone = onDone;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof List) {
            List<?> list = (List<?>) result;
            // ItemAdapter finds this count only if this key equals the note row's Album in items.
            fragment.counts.put(AlbumType.getNoteAlbum(), list.size());
        } else {
            fragment.counts.put(AlbumType.getNoteAlbum(), 0);
        }

        fragment.wrapperAdapter.notifyDataSetChanged();

        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void onTextResult(String text) {
        fragment.counts.put(AlbumType.getNoteAlbum(), 0);

        fragment.wrapperAdapter.notifyDataSetChanged();

        if (onDone != null) {
            onDone.run();
        }
    }
}
