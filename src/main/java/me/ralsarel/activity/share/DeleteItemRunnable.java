package me.ralsarel.activity.share;

import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Group;

/**
 * Background job that leaves the given group's share through ShareManager.
 */
class DeleteItemRunnable implements Runnable {
    final DeleteItemClickListener parent;
    final Group item;

    DeleteItemRunnable(DeleteItemClickListener parent, Group item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        ShareManager.leaveShare(item);
    }
}
