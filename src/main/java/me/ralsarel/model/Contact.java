/*
 * Contact is a Parse record, one per user, holding a "friends" list of users. fetchContact reads
 * it from the server or from a per-user local pin. A server result is pinned, so hasFriend can
 * answer from the pin alone. uploadContacts hashes device contact emails and removes hashes the
 * user already has. It adds the remaining ones to the user and saves, calls the "saveContacts"
 * cloud function, then refetches the contact from the server. The async wrappers run the fetch and
 * the upload in background tasks.
 */
package me.ralsarel.model;

import com.parse.ParseClassName;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.ralsarel.activity.contact.EmailContacts;
import me.ralsarel.util.Callback;
import me.ralsarel.util.Hashing;

@ParseClassName("Contact")
public class Contact extends ParseObject {

	public List<ParseUser> getFriends() {
		return getList("friends");
	}

	private static String getPinName() {
		// getObjectId is called on the current user, so this needs a logged-in user.
		return ParseUser.getCurrentUser().getObjectId() + "_CONTACT";
	}

	public static Contact fetchContact(boolean fromLocalPin) throws ParseException {
		Contact contact = null;
		// With no logged-in user, null is returned without any query.
		if (ParseUser.getCurrentUser() != null) {
			String pinName = getPinName();
			ParseQuery<Contact> query = ParseQuery.getQuery(Contact.class);
			// Including friends loads the friend users' fields, such as nickName and email, with
			// the contact, which hasFriend relies on.
			query.include("friends");
			query.whereEqualTo("user", ParseUser.getCurrentUser());
			query.setLimit(1);
			if (fromLocalPin)
				query.fromPin(pinName);

			List<Contact> contacts = query.find();
			// Exactly one result is required; zero results give null.
			if (contacts != null && contacts.size() == 1) {
				contact = contacts.get(0);
				// A server result is pinned so later pin reads see it. A pin failure propagates as
				// a ParseException.
				if (!fromLocalPin)
					contact.pin(pinName);
			}
		}
		return contact;
	}

	public static void fetchContactAsync(boolean fromLocalPin, Callback callback) {
		new ContactFetchTask(fromLocalPin, callback).execute();
	}

	/**
	 * Checks only the local pin. A non-null nickName takes priority, and email is then
	 * ignored. email is compared with each friend's stored email value.
	 */
	public static boolean hasFriend(String nickName, String email) {
		String pinName = getPinName();
		ParseQuery<Contact> query = ParseQuery.getQuery(Contact.class);
		query.include("friends");
		query.whereEqualTo("user", ParseUser.getCurrentUser());
		query.setLimit(1);
		query.fromPin(pinName);

		try {
			List<Contact> contacts = query.find();
			if (contacts != null && contacts.size() == 1) {
				Contact contact = contacts.get(0);
				List<ParseUser> friends = contact.getFriends();

				for (ParseUser user : friends) {
					if (nickName != null) {
						String nick = user.getString("nickName");
						if (nickName.equals(nick))
							return true;
					} else if (email != null) {
						String friendEmail = user.getEmail();
						if (email.equals(friendEmail))
							return true;
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void syncContactsAsync(Callback callback) {
		new ContactSyncTask(callback).execute();
	}

	public static void uploadContacts() throws ParseException {
		List<me.ralsarel.activity.contact.Contact> contacts = EmailContacts.getContacts();
		List<String> contactEmails = new ArrayList<String>();
		for (me.ralsarel.activity.contact.Contact c : contacts) {
			// Lowercasing with Locale.US before hashing makes addresses that differ only in case
			// give the same hash.
			contactEmails.add(Hashing.md5(c.getEmail().toLowerCase(Locale.US)));
		}

		// Remove already added emails
		List<String> myList = AccountManager.getMyHashes();
		if (myList != null && myList.size() > 0) {
			// removeAll drops every occurrence, so duplicates of a known hash all go.
			contactEmails.removeAll(myList);
		}
		List<String> friendsList = AccountManager.getFriendHashes();
		if (friendsList != null && friendsList.size() > 0) {
			contactEmails.removeAll(friendsList);
		}

		// Remove existing emails
		List<String> emails = EmailContacts.getSuggestedEmails();
		// Entries from getSuggestedEmails are removed from the friend list and recorded under
		// myHashes instead.
		contactEmails.removeAll(emails);

		ParseUser user = ParseUser.getCurrentUser();
		// With no logged-in user, the hashes are computed but nothing is stored or sent.
		if (user != null) {
			if (emails.size() > 0) {
				// addAllUnique skips values already in the array, so repeated syncs do not
				// duplicate entries.
				user.addAllUnique("myHashes", emails);
			}
			if (contactEmails.size() > 0) {
				user.addAllUnique("friendHashes", contactEmails);
			}

			// Saves only when something was added. A save failure lets the cloud call and refetch
			// still run, then is thrown so the sync reports it.
			ParseException saveError = null;
			if (user.isDirty()) {
				try {
					user.save();
				} catch (ParseException e) {
					saveError = e;
				}
			}
			// The cloud function is called with no parameters after the save attempt.
			// fetchContact(false) then re-reads the contact from the server and re-pins it.
			ParseCloud.callFunction("saveContacts", new HashMap<String, Object>());
			fetchContact(false);
			if (saveError != null)
				throw saveError;
		}
	}
}
