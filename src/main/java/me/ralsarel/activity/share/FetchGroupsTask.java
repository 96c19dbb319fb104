/*
 * Refreshes the share screen's groups on a background executor. It overwrites the fragment's group
 * list in place and then calls loadUnseenCount.
 */
package me.ralsarel.activity.share;

import java.util.List;

import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;

/**
 * Submitted to MediaFileManager.executor by refreshFromServer. It replaces the fragment's groups,
 * then posts the unseen-count update.
 */
class FetchGroupsTask implements Runnable {
    final ShareFragment owner;

    FetchGroupsTask(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void run() {
        List<Group> results = GroupKey.getGroups(false);
        // A null result keeps the previous groups.
        if (results != null) {
            owner.groups.clear();
            owner.groups.addAll(results);
        }

        // Runs even when the fetch returned null, so the unseen counts are refreshed against the
        // groups already held.
        owner.loadUnseenCount();
    }
}
