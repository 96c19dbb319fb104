package me.ralsarel.model;

import com.parse.ParseException;
import com.parse.SaveCallback;

import me.ralsarel.util.Callback;

final class SaveResultCallback implements SaveCallback {
	final Callback callback;

	SaveResultCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void done(ParseException error) {
		// The session is cleared (also when unsubscribing failed) before the callback runs. The
		// callback may be null.
		AccountManager.clearSession();
		if (error == null) {
			if (callback != null) {
				callback.onResult(null);
			}
		} else if (callback != null) {
			callback.onTextResult(error.getMessage());
		}
	}
}
