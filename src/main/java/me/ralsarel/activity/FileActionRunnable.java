package me.ralsarel.activity;

import java.io.File;

import me.ralsarel.app.App;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.Album;
import me.ralsarel.util.CaptureUtil;

class FileActionRunnable implements Runnable {
    final BaseActivity activity;
    final Album album;
    final Runnable callback;
    final File file;

    FileActionRunnable(BaseActivity activity, Album album, Runnable callback) {
        this.activity = activity;
        this.album = album;
        this.callback = callback;
        // Taken when queued: a next capture may set activity.tempFile before this runs.
        this.file = activity.tempFile;
    }

    @Override
    public void run() {
        // Runs on MediaFileManager.executor. The callback is posted back to the main thread.
        MediaFileManager.processFile(file, album);
        CaptureUtil.scanCapturedFile(file);
        if (callback != null) {
            App.getMainHandler().post(callback);
        }
    }
}
