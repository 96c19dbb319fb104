/*
 * Orders albums oldest first by getDate for AlbumFindCallback, the same order as
 * AlbumDateComparator, and keeps a reference to that callback.
 */
package me.ralsarel.model;

import java.util.Comparator;

class AlbumSortComparator implements Comparator<Album> {
	final AlbumFindCallback owner;

	AlbumSortComparator(AlbumFindCallback callback) {
		this.owner = callback;
	}

	@Override
	public int compare(Album a1, Album a2) {
		return compareDates(a1, a2);
	}

	public int compareDates(Album a1, Album a2) {
		// Ascending by date, oldest first.
		return a1.getDate().compareTo(a2.getDate());
	}
}
