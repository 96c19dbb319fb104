package me.ralsarel.activity.message;

/**
 * Triggers a refresh of the messages.
 */
class MessageRefreshRunnable implements Runnable {
    final MessageActivity activity;

    MessageRefreshRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshMessages();
    }
}
