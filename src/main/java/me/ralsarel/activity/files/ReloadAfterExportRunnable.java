/*
 * Runnable bound to one ThumbnailActivity; each run calls reloadAfterChange, the same reload that
 * ReloadAfterMoveRunnable triggers after a move.
 */
package me.ralsarel.activity.files;

/**
 * Reloads the grid once the confirmed export to the gallery has finished.
 */
class ReloadAfterExportRunnable implements Runnable {
    final ThumbnailActivity activity;

    ReloadAfterExportRunnable(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.reloadAfterChange();
    }
}
