/*
 * Immutable event naming the local file that a finished download wrote, read through getFile.
 */
package me.ralsarel.event;

import java.io.File;

/** A download from S3 into this file finished. */
public class FileDownloadedEvent {
    private final File file;

    public FileDownloadedEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
