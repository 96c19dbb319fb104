/*
 * Second stage of message expiry: on the executor, it removes the message's local copy, queues its
 * server deletion and posts a MessageDeletedEvent.
 */
package me.ralsarel.model;

import de.greenrobot.event.EventBus;
import me.ralsarel.event.MessageDeletedEvent;

class DeleteMessageTask implements Runnable {

    final ExpireMessageTask task;

    DeleteMessageTask(ExpireMessageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Message.destroyLocalMessage(task.message);
        task.message.deleteEventually();

        EventBus.getDefault().post(new MessageDeletedEvent(task.message));
    }
}
