package me.ralsarel.activity.files;

/**
 * Reloads the grid after the album picker finishes.
 */
class ReloadAfterShareRunnable implements Runnable {
    final ThumbnailActivity activity;

    ReloadAfterShareRunnable(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.reloadAfterChange();
    }
}
