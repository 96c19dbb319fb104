package me.ralsarel.event;

import java.io.File;

/** Carries one file on EventBus. */
public class KeyFile {
    private final File file;

    public KeyFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
