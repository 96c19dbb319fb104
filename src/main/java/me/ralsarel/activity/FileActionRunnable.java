package me.ralsarel.activity;

import java.io.File;

import me.ralsarel.app.App;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.Album;
import me.ralsarel.util.CaptureUtil;

class FileActionRunnable implements Runnable {
    final BaseActivity activity;
    final Album fileAction;
    final Runnable callback;
    final File file;

    FileActionRunnable(BaseActivity activity, Album fileAction, Runnable callback) {
        this.activity = activity;
        this.fileAction = fileAction;
        this.callback = callback;
        // Taken when queued: a next capture may set activity.tempFile before this runs.
        this.file = activity.tempFile;
    }

    @Override
    public void run() {
        // Runs on MediaFileManager.executor. The callback is posted back to the main thread.
        MediaFileManager.processFile(file, fileAction);
        CaptureUtil.scanCapturedFile(file);
        if (callback != null) {
            App.getMainHandler().post(callback);
        }
    }
}
