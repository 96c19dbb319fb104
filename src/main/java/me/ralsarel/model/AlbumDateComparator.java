package me.ralsarel.model;

import java.util.Comparator;

/**
 * Same ascending date order as AlbumSortComparator; used for albums loaded from the pin.
 */
final class AlbumDateComparator implements Comparator {
	@Override
	public int compare(Object object, Object object1) {
		Album a1 = (Album) object;
		Album a2 = (Album) object1;
		return compareDates(a1, a2);
	}

	public int compareDates(Album a1, Album a2) {
		return a1.getDate().compareTo(a2.getDate());
	}

}
