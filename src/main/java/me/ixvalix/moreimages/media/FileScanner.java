/*
 * Recursively walks a directory tree, skipping every entry whose name starts with a dot, which
 * also skips dot-directories and their contents. It adds the files whose extension-derived MIME
 * type contains fileType to the caller's collection.
 */
package me.ixvalix.moreimages.media;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Collection;

/**
 * Scan the media files in device.
 */

public class FileScanner {
	public static boolean isHidden(File f) {
		return f.getName().startsWith(".");
	}

	public static void collectFiles(File iDir, Collection<File> iFiles, String fileType) {
		if (iFiles == null)
			return;
		File[] allFiles = iDir.listFiles();
		if (allFiles == null)
			return;

		for (File file : allFiles) {
			if (isHidden(file))
				continue;
			if (file.isDirectory()) {
				collectFiles(file, iFiles, fileType);
			} else {
				// An empty fileType adds every non-hidden file.
				if (!TextUtils.isEmpty(fileType)) {
					String extension = MediaFiles.getExtension(file);
					if (TextUtils.isEmpty(extension))
						continue;
					String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
					// Files whose extension has no known MIME type are still added; only a known,
					// non-matching type is skipped.
					if (mimeType != null && !mimeType.contains(fileType))
						continue;
				}
				iFiles.add(file);
			}
		}
	}
}
