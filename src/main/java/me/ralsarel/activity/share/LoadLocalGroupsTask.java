/*
 * Reloads the share screen's groups in an AsyncTask. The list is replaced in the background; then,
 * on the UI thread, the unseen counts are recalculated and the optional callback is told.
 */
package me.ralsarel.activity.share;

import android.os.AsyncTask;

import java.util.List;

import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ralsarel.util.Callback;

/**
 * Reloads groups in the background, then notifies listener on the UI thread.
 */
class LoadLocalGroupsTask extends AsyncTask {
    final ShareFragment screen;
    final Callback listener;

    LoadLocalGroupsTask(ShareFragment screen, Callback listener) {
        this.screen = screen;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        List<Group> loaded = GroupKey.getGroups(true);
        // A null result keeps the previous groups; an empty list clears them.
        if (loaded != null) {
            screen.groups.clear();
            screen.groups.addAll(loaded);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs after groups have been replaced. listener may be null.
        screen.loadUnseenCount();
        if (listener != null) {
            // The callback gets null as its result. It only signals that loading finished.
            listener.onResult(null);
        }
    }
}
