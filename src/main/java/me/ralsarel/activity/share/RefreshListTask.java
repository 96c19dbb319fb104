/*
 * Posted by updateUi to the handler: rebuilds the merged list, then stops the pull-to-refresh
 * spinner.
 */
package me.ralsarel.activity.share;

class RefreshListTask implements Runnable {
    final ShareFragment owner;

    RefreshListTask(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void run() {
        owner.updateList();
        owner.refreshLayout.setRefreshing(false);
    }
}
