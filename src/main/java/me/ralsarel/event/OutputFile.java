package me.ralsarel.event;

import java.io.File;

/** Carries one file on EventBus. */
public class OutputFile {
    private final File file;

    public OutputFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
