/*
 * Reads email contacts from the device address book once, caches them in static fields, answers
 * name lookups by email and lists the device's own account emails. getContacts fills both
 * cachedContacts and nameByEmail. Because of that, containsEmail, getDisplayName and getShortName
 * find address-book names only after getContacts has run at least once; before that they fall back
 * to a name built from the email's local part. Nothing here clears cachedContacts, so address-book
 * changes are not picked up once the list is cached.
 */
package me.ralsarel.activity.contact;

import android.accounts.Account;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import me.ralsarel.app.App;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.DeviceInfo;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.Hashing;

public class EmailContacts {
	/**
	 * Email-to-name map filled by the first getContacts call. If one address appears under several
	 * names, the last row read in query order wins.
	 */
	private static HashMap<String, String> nameByEmail = new HashMap<>();
	private static ArrayList<Contact> cachedContacts;

	public static ArrayList<Contact> getContacts() {
		ArrayList<Contact> result;

		if (cachedContacts != null) {
			result = cachedContacts;
		} else {
			// The LinkedHashSet drops rows whose name and email both repeat, because Contact
			// equality uses only those two fields. It keeps the query order for the rest.
			LinkedHashSet<Contact> contacts = new LinkedHashSet<>();

			ContentResolver contentResolver = App.getInstance().getContentResolver();
			String[] projection = new String[]{
					ContactsContract.CommonDataKinds.Phone._ID,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
					ContactsContract.CommonDataKinds.Email.DATA,
					ContactsContract.CommonDataKinds.Email.CONTACT_ID
			};

			// Excludes rows with an empty address; in SQL, rows with a null address also fail this
			// test.
			String selection = ContactsContract.CommonDataKinds.Email.DATA + " NOT LIKE ''";
			// Rows whose display name contains no "@" come first, then rows are ordered by display
			// name, then by address ignoring case. The final list is re-sorted by name, so this
			// order decides ties in that stable sort and which name nameByEmail keeps for an
			// address.
			String sortOrder = "CASE WHEN " + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " NOT LIKE '%@%' THEN 1 ELSE 2 END, " + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + ", " + ContactsContract.CommonDataKinds.Email.DATA + " COLLATE NOCASE";

			Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, selection, null, sortOrder);

			// Cleared right before refilling so the map matches the rows read in this pass.
			nameByEmail.clear();

			if (cursor.moveToFirst()) {
				do {
					String name = cursor.getString(1);
					String email = cursor.getString(3);

					// Rows that lack a name or an address, or whose address has 50 or more
					// characters, are left out of both the list and the map.
					if (!TextUtils.isEmpty(name)
							&& !TextUtils.isEmpty(email)
							&& email.length() < 50) {
						contacts.add(new Contact(name, email));
						nameByEmail.put(email, name);
					}

				} while (cursor.moveToNext());
			}

			cursor.close();

			cachedContacts = new ArrayList<>(contacts);
			// Case-sensitive name order. Contacts with equal names keep their query order because
			// Collections.sort is stable.
			Collections.sort(cachedContacts, new ContactNameComparator());

			result = cachedContacts;
		}

		return result;
	}


	public static boolean containsEmail(String email) {
		return nameByEmail.containsKey(email);
	}

	/**
	 * Returns the address-book name when the address is known. Otherwise it returns
	 * DeviceInfo.capitalize of the local part; for example, local part "jdoe" gives
	 * capitalize("jdoe"). An address with no "@" gives capitalize of the empty string.
	 */
	public static String getDisplayName(String email) {
		String displayName;

		if (containsEmail(email)) {
			displayName = nameByEmail.get(email);
		} else {
			String localPart = getLocalPart(email);
			displayName = DeviceInfo.capitalize(localPart);
		}

		return displayName;
	}

	/**
	 * Keeps the text before the first space of the display name, so "Ann Lee" becomes "Ann", and
	 * then capitalizes it. A name with no space, or one that starts with a space, is kept whole.
	 */
	public static String getShortName(String email) {
		String displayName = getDisplayName(email);
		int pos = displayName.indexOf(" ");
		if (pos > 0) displayName = displayName.substring(0, pos);

		return DeviceInfo.capitalize(displayName);
	}

	private static String getLocalPart(String email) {
		String localPart;
		int pos = email.indexOf("@");

		// pos > 0 also rejects an address that begins with "@", which then yields an empty local
		// part, just like a missing "@".
		if (pos > 0) {
			localPart = email.substring(0, pos);
		} else {
			localPart = "";
		}

		return localPart;
	}

	/**
	 * Collects valid-looking emails from the device accounts plus the signed-in Parse user's
	 * email, without duplicates and in the order they were found.
	 */
	public static ArrayList<String> getAccountEmails() {
		ArrayList<String> accountEmails;
		Account[] accounts = android.accounts.AccountManager.get(App.getInstance()).getAccounts();
		LinkedHashSet<String> emailSet = new LinkedHashSet<>();

		if (accounts != null && accounts.length > 0) {
			for (Account account : accounts) {
				String email = account.name;

				if (EmailValidator.isValidEmail(email)) {
					emailSet.add(email);
				}
			}
		}

		ParseUser user = ParseUser.getCurrentUser();

		if (user != null) {
			String email = user.getEmail();

			if (!emailSet.contains(email)) {
				emailSet.add(email);
			}
		}

		accountEmails = new ArrayList<>();

		for (String email : emailSet) {
			accountEmails.add(email);
		}

		return accountEmails;
	}

	/**
	 * Returns MD5 hashes, not addresses, of account emails missing from
	 * AccountManager.getMyHashes(). A null hash list excludes nothing.
	 */
	public static ArrayList<String> getSuggestedEmails() {
		ArrayList<String> accountEmails = getAccountEmails();
		ArrayList<String> suggestedEmails = new ArrayList<>();

		List<String> myHashes = AccountManager.getMyHashes();

		if (accountEmails.size() > 0) {
			for (String email : accountEmails) {
				// Addresses are lower-cased with Locale.US before hashing, so the hash depends
				// neither on letter case nor on the device locale.
				String emailHash = Hashing.md5(email.toLowerCase(Locale.US));

				if ((myHashes == null) || !myHashes.contains(emailHash)) {
					suggestedEmails.add(emailHash);
				}
			}
		}

		return suggestedEmails;
	}


}
