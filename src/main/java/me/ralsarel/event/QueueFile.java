package me.ralsarel.event;

import java.io.File;

/** Carries one file on EventBus. */
public class QueueFile {
    private final File file;

    public QueueFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
