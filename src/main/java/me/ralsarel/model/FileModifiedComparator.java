/*
 * Orders files oldest first by lastModified. A file that is missing or unreadable reports 0 and so
 * sorts before files with real times.
 */
package me.ralsarel.model;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator<File> {

	@Override
	public int compare(File lhs, File rhs) {
		return compareModified(lhs, rhs);
	}

	public int compareModified(File file1, File file2) {
		long fm1 = file1.lastModified();
		long fm2 = file2.lastModified();
		if (fm1 < fm2) {
			return -1;
		} else if (fm1 == fm2) {
			return 0;
		} else {
			return 1;
		}
	}
}
