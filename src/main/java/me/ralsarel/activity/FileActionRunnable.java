package me.ralsarel.activity;

import me.ralsarel.app.App;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.Album;
import me.ralsarel.util.CaptureUtil;

class FileActionRunnable implements Runnable {
    final BaseActivity activity;
    final Album fileAction;
    final Runnable callback;

    FileActionRunnable(BaseActivity activity, Album fileAction, Runnable callback) {
        this.activity = activity;
        this.fileAction = fileAction;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on MediaFileManager.executor and reads activity.tempFile now, not when it was
        // queued. The callback is posted back to the main thread.
        MediaFileManager.processFile(activity.tempFile, fileAction);
        CaptureUtil.scanCapturedFile(activity.tempFile);
        activity.tempFile = null;
        if (callback != null) {
            App.getMainHandler().post(callback);
        }
    }
}
