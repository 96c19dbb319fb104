package me.ralsarel.event;

import java.io.File;

/** Carries one file on EventBus. */
public class RecordFile {
    private final File file;

    public RecordFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
