/*
 * Orders files newest first by last-modified time, so after a sort index 0 holds the most recently
 * modified file.
 */
package me.ralsarel.util;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        return compareModified(f1, f2);
    }

    /**
     * Equal times compare as 0. A missing file reports a time of 0, so it sorts last.
     */
    public int compareModified(File f1, File f2) {
        if (f1.lastModified() < f2.lastModified()) {
            return 1;
        } else if (f1.lastModified() > f2.lastModified()) {
            return -1;
        } else {
            return 0;
        }
    }
}
