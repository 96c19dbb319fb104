package me.ralsarel.activity.home;

class ShowPurchaseDialogRunnable implements Runnable {

    final HomeActivity activity;

    ShowPurchaseDialogRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInvitePrompt();
    }

}
