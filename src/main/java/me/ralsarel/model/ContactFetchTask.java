/*
 * Runs Contact.fetchContact on a background thread and reports back on the UI thread. It passes
 * the contact, possibly null, to onResult, or the exception's message to onTextResult. The two
 * fields carry the outcome between the two steps.
 */
package me.ralsarel.model;

import android.os.AsyncTask;

import me.ralsarel.util.Callback;

final class ContactFetchTask extends AsyncTask {
	final boolean fromPin;
	final Callback callback;
	Contact contact;
	Exception error;

	ContactFetchTask(boolean fromPin, Callback callback) {
		this.fromPin = fromPin;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object objects[]) {
		try {
			contact = Contact.fetchContact(fromPin);
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback != null)
			if (error == null)
				callback.onResult(contact);
			else
				callback.onTextResult(error.getMessage());
	}
}
