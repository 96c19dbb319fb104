/*
 * Hands one path and album to MediaFileManager.processFile, then deletes the source file when
 * deleteAfter is set, once processFile has returned and whatever its outcome.
 */
package me.ralsarel.mediafiles;

import java.io.File;

import me.ralsarel.model.Album;

final class FileProcessTask implements Runnable {
    final String path;
    final Album target;
    final boolean deleteAfter;

    FileProcessTask(String path, Album target, boolean deleteAfter) {
        this.path = path;
        this.target = target;
        this.deleteAfter = deleteAfter;
    }

    @Override
    public void run() {
        File file = new File(path);
        MediaFileManager.processFile(file, target);
        if (deleteAfter) {
            file.delete();
        }
    }
}
