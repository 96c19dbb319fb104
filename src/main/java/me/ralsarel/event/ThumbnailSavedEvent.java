/*
 * Holds the File named by the event, set once by the constructor and read through getFile.
 */
package me.ralsarel.event;

import java.io.File;

/** The encrypted thumbnail of a file taken into the vault was written. */
public class ThumbnailSavedEvent {
    private final File file;

    public ThumbnailSavedEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
