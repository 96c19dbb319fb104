/*
 * Posted work that reloads the grid and leaves selection mode through reloadAfterChange.
 */
package me.ralsarel.activity.files;

class ReloadRunnable implements Runnable {
    final ThumbnailActivity activity;

    ReloadRunnable(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.reloadAfterChange();
    }
}
