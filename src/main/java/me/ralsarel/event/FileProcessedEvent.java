/*
 * Holds one File, set by the constructor, so subscribers can tell which file finished processing.
 */
package me.ralsarel.event;

import java.io.File;

/** A file taken into the vault was processed (also when it failed or was already there). */
public class FileProcessedEvent {
    private final File file;

    public FileProcessedEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
