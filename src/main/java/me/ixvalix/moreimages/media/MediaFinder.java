package me.ixvalix.moreimages.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class MediaFinder {
	// Find images on the device
	public static Collection<File> findImages(Context context) {
		return findMedia(context, "image");
	}

	public static Collection<File> findVideos(Context context) {
		return findMedia(context, "video");
	}

	/**
	 * Search given media type across predefined locations in device and in
	 * Media Store.
	 * 
	 * @param iMediaType
	 *            the requested media type ("image" or "video").
	 * @return collection of files of requested media type.
	 */
	private static Collection<File> findMedia(Context iContext, String iMediaType) {
		ArrayList<File> locations = getMediaDirectories();
		// The set drops files found both by the folder scan and by the Media Store, when their
		// paths are equal. Scanned files come first.
		LinkedHashSet<File> files = new LinkedHashSet<File>();

		String dataColumn = null;
		Uri contentUri = null;

		// For any other type, no Media Store query is made and no public folder is added. The
		// common locations are still scanned with that type as filter.
		if ("image".equalsIgnoreCase(iMediaType)) {
			dataColumn = MediaStore.Images.Media.DATA;
			contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			locations.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		} else if ("video".equalsIgnoreCase(iMediaType)) {
			dataColumn = MediaStore.Video.Media.DATA;
			contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			locations.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
		}

		// Search for the media in the predefined locations
		for (File location : locations) {
			// Some locations, such as the messenger and Downloads folders, are added without
			// checking that they exist. This check covers them.
			if (location.exists()) {
				FileScanner.collectFiles(location, files, iMediaType);
			}
		}

		// Add the files known to the Media Store.
		if (dataColumn != null && contentUri != null) {
			ArrayList<File> mediaFiles = queryMediaStore(iContext, dataColumn, contentUri);
			files.addAll(mediaFiles);
		}

		return files;
	}

	private static ArrayList<File> queryMediaStore(Context iContext, String iDataColumn, Uri iContentUri) {
		ArrayList<File> files = new ArrayList<File>();
		ContentResolver cr = iContext.getContentResolver();
		String[] projection = { iDataColumn };
		Cursor c = null;

		try {
			c = cr.query(iContentUri, projection, null, null, null);
			if (c != null && c.moveToFirst()) {
				int column = c.getColumnIndexOrThrow(iDataColumn);
				do {
					String path = c.getString(column);
					// Inside do-while, continue still evaluates moveToNext, so the cursor advances
					// past the null row.
					if (path == null)
						continue;
					File file = new File(path);
					// Media Store rows whose file no longer exists on disk are left out.
					if (file.exists())
						files.add(file);
				} while (c.moveToNext());
			}
		} finally {
			// The cursor is closed even when getColumnIndexOrThrow throws because the column is
			// missing.
			if (c != null)
				c.close();
		}

		return files;
	}

	/**
	 * List of all possible locations where media can be stored.
	 * 
	 * @return list of media folders.
	 */
	private static ArrayList<File> getMediaDirectories() {
		// Camera-related folders
		ArrayList<File> folders = new ArrayList<File>();
		File dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

		// These camera folders are added only when they exist.
		File dcimPersonalStorage = new File(dcimFolder.toString() + "/Camera");
		File media100 = new File(dcimFolder.toString() + "/100MEDIA");

		String dcimSD1 = "/mnt/ext_sd/dcim/Camera";
		String dcimSD2 = "/mnt/external/dcim/Camera";
		String dcimSD3 = "/mnt/external_sd/dcim/Camera";
		String dcimSD4 = "/storage/extSdCard/dcim/Camera";
		String mediaSD = "/storage/extSdCard/Media";
		String moviesSD = "/storage/extSdCard/Movies";

		// Add all existing folders
		if (dcimPersonalStorage.exists())
			folders.add(dcimPersonalStorage);
		if (media100.exists())
			folders.add(media100);

		// Might be some others folders that we can not find in by code. We
		// check for it.
		String[] paths = { dcimSD1, dcimSD2, dcimSD3, dcimSD4, mediaSD, moviesSD };

		for (String path : paths) {
			File file = new File(path);
			if (file.exists())
				folders.add(file);
		}

		// Other folders that we can not resolve in code.
		File extStorage = Environment.getExternalStorageDirectory();
		String extStorageDir = extStorage.getAbsolutePath();
		Log.d("Test", "External storage " + extStorageDir);
		String whatsApp = "/WhatsApp/Media";
		String viber = "/viber/media";
		String telegram = "/Telegram/";

		String[] folderPaths = { whatsApp, viber, telegram };
		for (String folderPath : folderPaths) {
			// extStorageDir has no trailing slash, so each suffix starts with "/".
			folders.add(new File(extStorageDir + folderPath));
		}

		folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

		return folders;
	}
}
