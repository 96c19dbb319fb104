package me.ralsarel.activity.message;

import android.os.AsyncTask;

import java.io.File;

import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Message;

/* package */ class SaveFileTask extends AsyncTask<Void, Void, Void> {

    final MessageActivity activity;
    final File file;
    final Message message;

    SaveFileTask(MessageActivity activity, File file, Message message) {
        this.activity = activity;
        this.file = file;
        this.message = message;
    }

    /**
     * Thumbnail creation runs off the main thread. Afterwards sendMessage is posted to handler
     * with the same file and message.
     */
    @Override
    protected Void doInBackground(Void... params) {
        ShareManager.createShareThumbnail(file, message);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.handler.post(new PostSaveRunnable(this));
    }
}
