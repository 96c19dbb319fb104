package me.ralsarel.activity.message;

import android.os.AsyncTask;

import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Message;

/**
 * Uploads the message in the background and reports the result on the UI thread.
 */
class MessageSendTask extends AsyncTask {

    final MessageActivity activity;
    final Message message;
    private Exception exception;

    MessageSendTask(MessageActivity activity,
                    Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected Object doInBackground(final Object[] args) {
        try {
            ShareManager.uploadIfNeeded(message);
        } catch (final Exception e) {
            message.setUploadFailed(true);

            e.printStackTrace();

            // Kept for onPostExecute, so the error is shown on the UI thread.
            this.exception = e;
        }

        return null;
    }

    @Override
    protected void onPostExecute(final Object result) {
        if (this.exception != null)
            activity.showException(exception);

        // Runs whether or not the upload failed.
        activity.resetInput();
    }
}
