package me.ralsarel.model;

import java.util.Comparator;

class AlbumSortComparator implements Comparator {
	final AlbumFindCallback owner;

	AlbumSortComparator(AlbumFindCallback callback) {
		this.owner = callback;
	}

	@Override
	public int compare(Object object, Object object1) {
		Album a1 = (Album) object;
		Album a2 = (Album) object1;
		return compareDates(a1, a2);
	}

	public int compareDates(Album a1, Album a2) {
		// Ascending by date, oldest first.
		return a1.getDate().compareTo(a2.getDate());
	}
}
