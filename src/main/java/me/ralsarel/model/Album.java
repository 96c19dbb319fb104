/*
 * Album is a Parse record whose name is stored only as encrypted bytes and decrypted on first
 * read, then cached. Static helpers read the current user's albums either from a per-user local
 * pin or from the server. A server read goes through AlbumFindCallback, which replaces the pin's
 * content. createAlbum pins a new album locally before queueing its server save, and rename and
 * removeAlbum likewise queue their server writes. getDate gives unsaved albums a stable date so
 * both comparators can order every album.
 */
package me.ralsarel.model;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.parse.ParseACL;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.util.Callback;
import me.ralsarel.util.DeviceInfo;
import me.ralsarel.util.RandomColors;

@ParseClassName("Album")
public class Album extends ParseObject implements me.ralsarel.cloud.Album {
	// Date
	// used as the album date while the object has no creation date yet
	private Date fallbackDate;

	/**
	 * An unsaved album has no createdAt, so createAlbum sets a fallback date. One loaded unsaved
	 * from the pin after a restart has lost it and gets the time it is first asked for, so both
	 * comparators always have a date.
	 */
	public Date getDate() {
		Date date = getCreatedAt();
		// Once set, fallbackDate is kept, so repeated calls on the same unsaved album return the
		// same date and the sort order stays consistent.
		if (date == null && fallbackDate == null)
			fallbackDate = new Date();
		return date != null ? date : fallbackDate;
	}

	public void setFallbackDate(Date fallbackDate) {
		this.fallbackDate = fallbackDate;
	}

	// Name
	public byte[] getNameBytes() {
		// Returns the ciphertext exactly as setName stored it under "name", not readable text.
		return getBytes("name");
	}

	private void setNameBytes(byte[] name) {
		put("name", name);
	}

	public void setUser(ParseUser user) {
		put("user", user);
	}

	/**
	 * Plaintext cache, filled by setName or by the first getName that succeeds, so decryption runs
	 * at most once per instance.
	 */
	private String decryptedName;

	public String getName() {
		if (decryptedName != null) {
			return decryptedName;
		} else {
			try {
				// Decryption takes the symmetric key and the public key. Any exception is logged
				// and gives null without filling the cache, so the next call tries again.
				byte[] symKey = AccountManager.getSymmetricKey(null);
				byte[] pubKey = AccountManager.getPubKey();
				byte[] bytes = Encryption.decryptBytes(getNameBytes(), symKey, pubKey);
				// UTF-8 matches the encoding setName uses before encrypting.
				decryptedName = new String(bytes, "UTF-8");
				return decryptedName;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	public void setName(String name) {
		byte[] symKey = AccountManager.getSymmetricKey(null);
		// A null name leaves both the stored bytes and the cache unchanged.
		if (name != null) {
			try {
				byte[] encryptedName = Encryption.encryptBytes(
						name.getBytes("UTF-8"), symKey);
				// The cache and the field are set only after encryption returns, so an encoding
				// failure changes neither.
				decryptedName = name;
				setNameBytes(encryptedName);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	// Color
	public String getColor() {
		return getString("color");
	}

	public void setColor(String color) {
		put("color", color);
	}

	// Virtual album

	@Override
	public String getTitle() {
		return getName();
	}

	@Override
	public int getIconRes() {
		String title = getTitle();
		// The choice is by substring, so for example "Cards & ID" gets the card icon. A null title
		// falls back to the album icon.
		return title != null && title.contains("Card") ? R.drawable.ic_action_card
				: R.drawable.ic_action_album;
	}

	@Override
	public String getId() {
		return "NORMAL";
	}

	@Override
	public Drawable getBackground() {
		String color = getColor();
		// Titles containing "Cards" always use this fixed color over the stored one, which also
		// skips the random-color branch below.
		if (this.getTitle() != null && this.getTitle().contains("Cards")) {
			color = "f2db7c";
		}
		// An album with no stored color gets a random pastel one that is stored and queued for
		// saving, so later calls return the same color. Colors are kept without "#" because it is
		// prepended for parseColor.
		if (color == null) {
			color = RandomColors.randomPastelColor();
			setColor(color);
			saveEventually();
		}
		return new ColorDrawable(Color.parseColor("#" + color));
	}

	private static String getAlbumPinName() {
		// The pin is per user, so this needs a logged-in current user.
		return ParseUser.getCurrentUser().getObjectId() + "_ALBUM";
	}

	public static void fetchAlbums(boolean fromPin, Callback callback) {
		ParseQuery<Album> query = ParseQuery.getQuery(Album.class);
		query.whereEqualTo("user", ParseUser.getCurrentUser());

		String pinName = getAlbumPinName();
		// With fromPin the query reads only the local pin. Otherwise it goes to the server, and
		// the callback then rewrites the pin with the result.
		if (fromPin)
			query.fromPin(pinName);
		query.findInBackground(new AlbumFindCallback(callback, fromPin, pinName));
	}

	public static List<Album> loadCachedAlbums() {
		ParseQuery<Album> query = ParseQuery.getQuery(Album.class);
		query.whereEqualTo("user", ParseUser.getCurrentUser());
		query.fromPin(getAlbumPinName());
		try {
			List<Album> albums = query.find();
			// Albums are sorted oldest first by getDate. A query failure is logged and gives null
			// rather than an empty list.
			if (albums != null && albums.size() > 1) {
				Collections.sort(albums, new AlbumDateComparator());
			}
			return albums;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void createAlbum(String albumName) {
		// Ensure it starts with a capital
		albumName = DeviceInfo.capitalize(albumName);

		ParseUser user = ParseUser.getCurrentUser();
		Album album = new Album();
		album.setName(albumName);
		album.setUser(user);
		album.setColor(RandomColors.randomPastelColor());
		// A new album has no createdAt until the server save completes, so getDate needs this.
		album.setFallbackDate(new Date());
		// The ACL is built from this one user.
		album.setACL(new ParseACL(user));
		try {
			// Pinning first makes the album visible to pin reads at once. A pin failure is only
			// logged, and the server save is still queued.
			album.pin(Album.getAlbumPinName());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		album.saveEventually();
	}

	public void removeAlbum() {
		if ("NORMAL".equals(this.getId())) {
			// The album's files are deleted before the album itself. If unpin throws,
			// deleteEventually is skipped.
			Collection<File> files = FileMeta.listFiles(null, this);
			FileMeta.deleteFiles(files, null);
			try {
				unpin(Album.getAlbumPinName());
				deleteEventually();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public void rename(String newTitle) {
		// A null or empty title is ignored. Otherwise it is capitalized like a new album name,
		// re-encrypted and queued for saving.
		if ("NORMAL".equals(this.getId()) && !TextUtils.isEmpty(newTitle)) {
			newTitle = DeviceInfo.capitalize(newTitle);
			setName(newTitle);
			saveEventually();
		}
	}
}
