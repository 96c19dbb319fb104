/*
 * Posted to the handler by loadUnseenCount: reads the stored total of unseen messages, clears
 * badge 3 for zero or otherwise sets it to the count, then refreshes the list.
 */
package me.ralsarel.activity.share;

import me.ralsarel.util.Prefs;

class UnseenCountUpdater implements Runnable {
    final ShareFragment owner;

    UnseenCountUpdater(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void run() {
        int count = Prefs.getInt("TOTAL_UNSEEN_MESSAGES", 0);
        if (count == 0) {
            owner.activity.clearBadge(3);
        } else {
            owner.activity.updateBadge(3, count);
        }
        owner.refreshItems();
    }
}
