package me.ralsarel.model;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.event.UserLoggedInEvent;

class LoginCallback implements LogInCallback {
	final OtpLoginCallback owner;

	LoginCallback(OtpLoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void done(ParseUser user, ParseException e) {
		// On success, the password is remembered before the event is posted and the caller is
		// notified. With a null user, e holds the failure.
		if (user != null) {
			AccountManager.rememberPassword(owner.password);
			de.greenrobot.event.EventBus.getDefault().post(new UserLoggedInEvent());
			AnalyticsTracker.identifyUser();
			owner.callback.onResult(user);
		} else {
			owner.callback.onTextResult(e.getMessage());
		}
	}
}
