/*
 * Leaves a group's share as a Runnable, so a caller can run the ShareManager call off the UI
 * thread.
 */
package me.ralsarel.activity.share;

import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Group;

/**
 * Background job that leaves the given group's share through ShareManager.
 */
class LeaveShareRunnable implements Runnable {
    final DeleteItemClickListener parent;
    final Group group;

    LeaveShareRunnable(DeleteItemClickListener parent, Group group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    public void run() {
        ShareManager.leaveShare(group);
    }
}
