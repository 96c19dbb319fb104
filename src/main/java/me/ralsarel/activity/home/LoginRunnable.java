package me.ralsarel.activity.home;

class LoginRunnable implements Runnable {
    final HomeActivity activity;

    LoginRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
