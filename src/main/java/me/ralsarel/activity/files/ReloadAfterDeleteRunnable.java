package me.ralsarel.activity.files;

/**
 * Reloads the grid after the delete confirmation dialog finishes.
 */
class ReloadAfterDeleteRunnable implements Runnable {
    final ThumbnailActivity activity;

    ReloadAfterDeleteRunnable(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.reloadAfterChange();
    }
}
