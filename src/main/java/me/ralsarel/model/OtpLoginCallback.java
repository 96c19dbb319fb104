package me.ralsarel.model;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

import me.ralsarel.util.Callback;

/**
 * Handles the cloud reply that carries a one-time password, then logs in with the username and
 * that password. The account's plain password is kept for LoginCallback to use after success.
 */
final class OtpLoginCallback implements FunctionCallback {
	final String username;
	final String password;
	final Callback callback;

	OtpLoginCallback(String username, String password, Callback callback) {
		this.username = username;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void done(Object object, ParseException error) {
		String response = (String) object;
		onOtpReceived(response, error);
	}

	@Override
	public void done(Object result, Throwable throwable) {
		String response = (String) result;
		// The cast expects the throwable to be a ParseException or null.
		ParseException error = (ParseException) throwable;
		onOtpReceived(response, error);
	}

	public void onOtpReceived(String response, ParseException e) {
		if (e == null) {
			try {
				// A reply without an "otp" field is reported to the callback as the JSON error
				// message.
				JSONObject result = new JSONObject(response);
				String otp = result.getString("otp");
				ParseUser.logInInBackground(username, otp, new LoginCallback(
						OtpLoginCallback.this));
			} catch (JSONException e1) {
				callback.onTextResult(e1.getMessage());
			}

		} else {
			callback.onTextResult(e.getMessage());
		}
	}

}
