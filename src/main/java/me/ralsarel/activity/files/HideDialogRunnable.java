package me.ralsarel.activity.files;

/**
 * Hides the delete header after its timed notice.
 */
class HideDialogRunnable implements Runnable {
    final ThumbnailActivity activity;

    HideDialogRunnable(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hideDeleteHeader();
    }
}
