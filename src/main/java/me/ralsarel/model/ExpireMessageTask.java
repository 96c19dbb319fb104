/*
 * Runs once a message's scheduled delay has passed and hands the actual deletion to the media
 * executor as a DeleteMessageTask.
 */
package me.ralsarel.model;

import me.ralsarel.mediafiles.MediaFileManager;

final class ExpireMessageTask implements Runnable {

    final Message message;

    ExpireMessageTask(Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        // the deletion itself runs on the executor.
        MediaFileManager.executor.submit(new DeleteMessageTask(this));
    }
}
