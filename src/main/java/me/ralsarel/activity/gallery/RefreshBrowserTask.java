/*
 * Runnable posted by RalsaRelBrowserActivity that reloads the grid fragment's files once the main
 * handler runs it.
 */
package me.ralsarel.activity.gallery;

class RefreshBrowserTask implements Runnable {

    final RalsaRelBrowserActivity activity;

    RefreshBrowserTask(RalsaRelBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the main handler, the thread that owns the fragment.
        activity.fileBrowser.refreshFiles();
    }
}
