package me.ralsarel.event;

import java.io.File;

/** Carries one file on EventBus. */
public class StreamFile {
    private final File file;

    public StreamFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
