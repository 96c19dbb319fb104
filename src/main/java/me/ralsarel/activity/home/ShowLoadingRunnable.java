package me.ralsarel.activity.home;

class ShowLoadingRunnable implements Runnable {
    final HomeActivity activity;

    ShowLoadingRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setLockCheckPending(true);
    }
}
