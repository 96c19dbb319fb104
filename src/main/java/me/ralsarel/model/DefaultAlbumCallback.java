/*
 * After a successful get, a user with no analytics id gets a default "Cards & ID" album and a new
 * random id. Later runs therefore skip creation. The user is saved eventually and the update is
 * announced.
 */
package me.ralsarel.model;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.UUID;

final class DefaultAlbumCallback implements GetCallback<ParseObject> {
	final ParseUser user;

	DefaultAlbumCallback(ParseUser user) {
		this.user = user;
	}

	@Override
	public void done(ParseObject object, ParseException error) {
		if (error == null && AccountManager.getAnalyticsId() == null) {
			Album.createAlbum("Cards & ID");
			AccountManager.setAnalyticsId(UUID.randomUUID().toString());
			user.saveEventually();
			AccountManager.announceUserUpdated();
		}
	}
}
