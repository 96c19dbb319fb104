/*
 * Runnable that stores the path array it is given, by reference and without copying, and passes
 * that same array to showDeleteHeader when run.
 */
package me.ralsarel.activity.files;

/**
 * Shows the delete header for paths processed one second earlier.
 */
class ShowDeleteHeaderRunnable implements Runnable {
    final ThumbnailActivity activity;
    final String[] paths;

    ShowDeleteHeaderRunnable(ThumbnailActivity activity, String[] paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public void run() {
        activity.showDeleteHeader(paths);
    }
}
