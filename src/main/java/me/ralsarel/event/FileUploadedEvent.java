/*
 * Holds the uploaded File, fixed at construction and read through getFile.
 */
package me.ralsarel.event;

import java.io.File;

/** An upload of this file to S3 finished. */
public class FileUploadedEvent {
    private final File file;

    public FileUploadedEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
