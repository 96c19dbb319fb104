/*
 * Runnable bound to one HomeActivity; each run makes one showInvitePrompt call and keeps no other
 * state.
 */
package me.ralsarel.activity.home;

class ShowInvitePromptRunnable implements Runnable {

    final HomeActivity activity;

    ShowInvitePromptRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInvitePrompt();
    }

}
