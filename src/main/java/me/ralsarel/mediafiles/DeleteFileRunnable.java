package me.ralsarel.mediafiles;

import java.io.File;

/**
 * run() calls MediaFileManager.restoreFromBackup on the file; nothing here deletes it.
 */
final class DeleteFileRunnable
        implements Runnable {
    final File file;

    DeleteFileRunnable(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        MediaFileManager.restoreFromBackup(file);
    }
}
