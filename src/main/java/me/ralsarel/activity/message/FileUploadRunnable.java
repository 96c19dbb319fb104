package me.ralsarel.activity.message;

import java.io.File;

import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Message;

/**
 * Runnable for a file upload event.
 */
class FileUploadRunnable implements Runnable {

    final MessageActivity activity;
    final Message message;
    final File file;

    FileUploadRunnable(final MessageActivity activity, final Message message,
                       final File file) {
        this.activity = activity;
        this.message = message;
        this.file = file;
    }

    /**
     * Runs the upload, then posts the outcome through activity.handler.
     */
    public void run() {
        try {
            // The message is marked seen before the upload is tried.
            message.setSeen(true);

            ShareManager.uploadSharedFile(file, message);
            // The temp file is discarded only after a successful upload.
            activity.discardTempFile();

            activity.handler.post(new UploadSuccessRunnable(this));
        } catch (final Exception e) {
            e.printStackTrace();
            message.setUploadFailed(true);

            activity.handler.post(new UploadFailureRunnable(this, e));
        }
    }
}
