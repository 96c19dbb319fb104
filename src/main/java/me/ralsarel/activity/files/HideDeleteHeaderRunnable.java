/*
 * Runnable bound to one ThumbnailActivity; each run makes one hideDeleteHeader call, so running it
 * again repeats the call.
 */
package me.ralsarel.activity.files;

/**
 * Hides the delete header after its timed notice.
 */
class HideDeleteHeaderRunnable implements Runnable {
    final ThumbnailActivity activity;

    HideDeleteHeaderRunnable(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hideDeleteHeader();
    }
}
