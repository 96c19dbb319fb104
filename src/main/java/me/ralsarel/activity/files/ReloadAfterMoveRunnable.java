/*
 * Runnable bound to one ThumbnailActivity; each run calls reloadAfterChange, the same reload that
 * follows an export.
 */
package me.ralsarel.activity.files;

/**
 * Reloads the grid after the album picker finishes.
 */
class ReloadAfterMoveRunnable implements Runnable {
    final ThumbnailActivity activity;

    ReloadAfterMoveRunnable(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.reloadAfterChange();
    }
}
