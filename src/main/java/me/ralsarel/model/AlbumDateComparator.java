/*
 * Orders albums oldest first by getDate; Album.loadCachedAlbums uses it to sort pinned albums.
 */
package me.ralsarel.model;

import java.util.Comparator;

final class AlbumDateComparator implements Comparator<Album> {
	@Override
	public int compare(Album a1, Album a2) {
		return compareDates(a1, a2);
	}

	public int compareDates(Album a1, Album a2) {
		return a1.getDate().compareTo(a2.getDate());
	}

}
