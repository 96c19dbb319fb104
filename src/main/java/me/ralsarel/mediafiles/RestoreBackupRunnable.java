/*
 * Packages one file's restore from backup as a task for an executor or thread; the file is fixed
 * at construction.
 */
package me.ralsarel.mediafiles;

import java.io.File;

/**
 * run() calls MediaFileManager.restoreFromBackup on the file.
 */
final class RestoreBackupRunnable
        implements Runnable {
    final File file;

    RestoreBackupRunnable(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        MediaFileManager.restoreFromBackup(file);
    }
}
