package me.ralsarel.activity.message;

import java.io.File;

import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Message;

/**
 * Runnable for a file upload event.
 */
class FileUploadRunnable implements Runnable {

    final MessageActivity activity;
    final Message note;
    final File file;

    FileUploadRunnable(final MessageActivity activity, final Message note,
                       final File file) {
        this.activity = activity;
        this.note = note;
        this.file = file;
    }

    /**
     * Runs the upload, then posts the outcome through activity.handler.
     */
    public void run() {
        try {
            // The note is marked seen before the upload is tried.
            note.setSeen(true);

            ShareManager.uploadSharedFile(file, note);
            // The temp file is discarded only after a successful upload.
            activity.discardTempFile();

            activity.handler.post(new UploadSuccessRunnable(this));
        } catch (final Exception e) {
            e.printStackTrace();
            note.setUploading(true);

            activity.handler.post(new UploadFailureRunnable(this, e));
        }
    }
}
