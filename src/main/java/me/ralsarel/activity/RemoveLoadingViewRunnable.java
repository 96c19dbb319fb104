/*
 * Finishes hiding the loading overlay: it stops the shimmer, detaches the view, clears loadingView
 * so isLoading turns false, resets both fades so the next show starts fresh, and restores the
 * transparent status bar.
 */
package me.ralsarel.activity;

class RemoveLoadingViewRunnable implements Runnable {
    final DismissAnimationListener listener;

    RemoveLoadingViewRunnable(DismissAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.shimmer.cancel();
        listener.container.removeView(listener.activity.loadingView);
        listener.activity.loadingView = null;
        listener.activity.fadeInAnimation.reset();
        listener.activity.fadeOutAnimation.reset();
        listener.activity.applyTransparentStatusBar();
    }
}
