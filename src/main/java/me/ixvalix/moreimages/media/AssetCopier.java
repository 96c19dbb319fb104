package me.ixvalix.moreimages.media;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetCopier {
	/**
	 * Copies go to the MEMES folder under the app's private files directory. A name that already
	 * exists there is reused and not overwritten.
	 */
	public static ArrayList<File> copyMemeAssets(Context context) {
		// 1. Get AssetManager
		// 2. if MEME folder is not existed, create it.
		// 3. List all files in meme folder
		// 4. Create new corresponding file inside MEME folder and copy them =>
		// avoiding doing this when they exists.
		// 5. Create a list of File
		ArrayList<File> files = new ArrayList<>();
		final File memeFolder = new File(context.getFilesDir(), "MEMES");
		if (!memeFolder.exists()) {
			memeFolder.mkdirs();
		}
		final AssetManager assetManager = context.getAssets();

		try {
			// Names listed under the "meme" asset folder are relative, so "meme/" is added again
			// when opening each one.
			final String[] fileNames = assetManager.list("meme");
			for (int i = 0; i < fileNames.length; i++) {
				final File memeFile = new File(memeFolder, fileNames[i]);
				// Check if the file is already exists
				if (memeFile.exists()) {
					files.add(memeFile);
				} else {
					InputStream inputStream = assetManager.open("meme/" + fileNames[i]);
					copyStream(inputStream, memeFile);
					files.add(memeFile);
					if (inputStream != null)
						inputStream.close();
				}
			}
		} catch (final IOException ie) {
			ie.printStackTrace();
		}

		return files;
	}

	/**
	 * The caller owns and closes the input stream. Only the output stream is closed here.
	 */
	private static void copyStream(InputStream is, File output) throws IOException {
		FileOutputStream bos = null;
		try {
			try {
				byte[] buff = new byte[2048];
				bos = new FileOutputStream(output);
				for (int len; (len = is.read(buff)) > -1;) {
					bos.write(buff, 0, len);
				}
			} catch (final Exception ex) {
				ex.printStackTrace();
				// a truncated copy would be reused as it exists
				output.delete();
				throw ex;
			}
		} finally {
			if (bos != null)
				bos.close();
		}
	}
}
