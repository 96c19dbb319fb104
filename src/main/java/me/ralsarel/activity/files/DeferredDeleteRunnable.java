package me.ralsarel.activity.files;

/**
 * Shows the delete header for paths processed one second earlier.
 */
class DeferredDeleteRunnable implements Runnable {
    final ThumbnailActivity activity;
    final String[] paths;

    DeferredDeleteRunnable(ThumbnailActivity activity, String[] paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public void run() {
        activity.showDeleteDialog(paths);
    }
}
