/*
 * Immutable holder of one File, set once by the constructor and read back through getFile.
 */
package me.ralsarel.event;

import java.io.File;

/** A file or its thumbnail could not be encrypted into the vault. */
public class EncryptFailedEvent {
    private final File file;

    public EncryptFailedEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
