/*
 * Runnable bound to one HomeActivity; each run makes one hideLoading call on it.
 */
package me.ralsarel.activity.home;

class HideLoadingRunnable implements Runnable {
    final HomeActivity activity;

    HideLoadingRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
