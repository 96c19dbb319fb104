/*
 * Runnable that loads the messages of MessageActivity's group through Message.loadMessages with
 * false; the group field is read at run time, not at construction.
 */
package me.ralsarel.activity.message;

import me.ralsarel.model.Message;

class LoadMessagesRunnable implements Runnable {
    final MessageActivity activity;

    LoadMessagesRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Exceptions are printed and swallowed, so the runnable never throws.
        try {
            Message.loadMessages(activity.group, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
