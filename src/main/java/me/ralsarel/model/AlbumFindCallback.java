/*
 * Handles the result of Album.fetchAlbums. An error goes to the callback. Otherwise a server
 * result replaces the per-user pin content, and the albums are sorted oldest first before being
 * passed on.
 */
package me.ralsarel.model;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

import me.ralsarel.util.Callback;

final class AlbumFindCallback implements FindCallback<Album> {
	final Callback callback;
	final boolean fromPin;
	final String pinName;

	AlbumFindCallback(Callback callback, boolean fromPin, String pinName) {
		this.callback = callback;
		this.fromPin = fromPin;
		this.pinName = pinName;
	}

	@Override
	public void done(List<Album> albums, ParseException error) {
		// With a null callback the error is dropped without being printed.
		if (error != null) {
			if (callback != null) {
				error.printStackTrace();
				callback.onError(error);
			}
		} else {
			if (!fromPin) {
				try {
					// Unpinning first keeps albums deleted on the server out of the local cache. A
					// pin failure is only logged, and the result is still delivered.
					ParseObject.unpinAll(pinName);
					ParseObject.pinAll(pinName, albums);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			if (albums != null && albums.size() > 0) {
				Collections.sort(albums, new AlbumSortComparator(
						AlbumFindCallback.this));
			}
			if (callback != null) {
				callback.onResult(albums);
			}
		}

	}
}
