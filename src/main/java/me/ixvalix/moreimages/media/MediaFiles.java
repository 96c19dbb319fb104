/*
 * Classifies files as images or videos by mapping the extension through MimeTypeMap, and builds
 * cropped thumbnails. Images are decoded through BitmapScaler, and videos take a frame from
 * ThumbnailUtils that is then scaled. Other files get null.
 */
package me.ixvalix.moreimages.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

public class MediaFiles {
	// Create video thumbnails
	private static Bitmap createVideoThumbnail(File iFile, int iMaxWidth, int iMaxHeight) {
		Bitmap thumb = null;
		if (isVideo(iFile)) {
			int kind = MediaStore.Images.Thumbnails.MINI_KIND;
			Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(iFile.getAbsolutePath(), kind);
			thumb = BitmapScaler.scaleBitmap(videoThumb, iMaxWidth, iMaxHeight, ScaleType.CROP);

			// scaleBitmap hands back the frame itself when it already has the size.
			if (videoThumb != null && videoThumb != thumb && !videoThumb.isRecycled()) {
				videoThumb.recycle();
			}
		}
		return thumb;
	}

	/**
	 * Returns null for files that are neither images nor videos, or when decoding fails.
	 */
	public static Bitmap loadThumbnail(File iFile, int iMaxWidth, int iMaxHeight) {
		Bitmap bitmap = null;
		// Show image thumbnail
		if (isImage(iFile)) {
			bitmap = BitmapScaler.decodeScaled(iFile.getAbsolutePath(), iMaxWidth, iMaxHeight, ScaleType.CROP);
		}
		// Create a thumbnail from the video
		else if (isVideo(iFile)) {
			bitmap = createVideoThumbnail(iFile, iMaxWidth, iMaxHeight);
		}

		return bitmap;
	}

	public static String getMimeType(File iFile) {
		String extension = getExtension(iFile);

		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	public static boolean isImage(File iFile) {
		String mimeType = getMimeType(iFile);
		// Matches on the substring, so any MIME type containing "image" counts.
		return mimeType != null && mimeType.contains("image");
	}

	public static boolean isVideo(File iFile) {
		return (getMimeType(iFile) == null) ? false : getMimeType(iFile).contains("video");
	}

	public static String getExtension(File iFile) {
		String fileName = iFile.getName();
		int index = fileName.lastIndexOf('.');
		// index > 0 makes ".nomedia" and names without a dot yield ""; "a.tar.gz" yields "gz".
		return (index > 0) ? fileName.substring(index + 1) : "";
	}
}
