/*
 * Runnable that selects the chat tab (index 3); createPickedChat posts it after starting a chat.
 */
package me.ralsarel.activity.home;

class SwitchToTabRunnable implements Runnable {
    final HomeActivity activity;

    SwitchToTabRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tabFragment.setSelectedTab(3);
    }
}
