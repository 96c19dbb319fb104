/*
 * Runs Contact.uploadContacts off the UI thread and then reports on the UI thread. Success gives
 * onResult(null), and failure passes the exception's message to onTextResult.
 */
package me.ralsarel.model;

import android.os.AsyncTask;

import me.ralsarel.util.Callback;

final class ContactSyncTask extends AsyncTask {
	final Callback callback;
	Exception error;

	ContactSyncTask(Callback callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object objects[]) {
		try {
			Contact.uploadContacts();
		} catch (Exception e) {
			error = e;
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback != null)
			if (error == null)
				callback.onResult(null);
			else
				callback.onTextResult(error.getMessage());
	}
}
