/*
 * Serves paths and thumbnails by index from a caller-supplied file list, decoding each file on
 * request at the width and height given at construction.
 */
package me.ixvalix.moreimages.provider;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import me.ixvalix.moreimages.media.MediaFiles;

public class FileImageProvider extends ImageProvider {
	protected int width, height;
	protected Context context;
	protected List<File> files;

	public List<File> getFiles() {
		return files;
	}

	public FileImageProvider(Context c, int width, int height, List<File> files) {
		this.context = c;
		this.width = width;
		this.height = height;
		// The list is kept by reference, so later changes made by the caller show here.
		this.files = files;
	}

	@Override
	public String getPath(int iIndex) {
		return this.files.get(iIndex).getAbsolutePath();
	}

	@Override
	public Bitmap getBitmap(int iIndex) {
		// Nothing is cached, and each call decodes the file again.
		return loadBitmap(files.get(iIndex));
	}

	protected Bitmap loadBitmap(File file) {
		return MediaFiles.loadThumbnail(file, width, height);
	}
}
