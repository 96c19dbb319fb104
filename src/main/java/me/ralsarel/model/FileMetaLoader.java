/*
 * Runs FileMeta.fetchAll on a background thread. Back on the UI thread, it passes the list to
 * onResult, or a caught exception's message to onTextResult. Only one of the two is called.
 */
package me.ralsarel.model;

import android.os.AsyncTask;

import java.util.List;

import me.ralsarel.util.Callback;
import me.ralsarel.util.Logger;

final class FileMetaLoader extends AsyncTask {

	final Callback callback;

	FileMetaLoader(Callback cb) {
		this.callback = cb;
	}

	private List<FileMeta> result;
	private Exception error;

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			result = FileMeta.fetchAll();
		} catch (Exception e) {
			Logger.log(e.getMessage());
			error = e;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object o) {
		if (callback != null) {
			if (error == null) {
				callback.onResult(result);
			} else {
				callback.onTextResult(error.getMessage());
			}
		}
	}
}
