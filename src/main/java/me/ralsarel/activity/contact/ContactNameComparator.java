/*
 * Orders contacts by name with String.compareTo, which is case-sensitive, so "Zoe" sorts before
 * "adam".
 */
package me.ralsarel.activity.contact;

import java.util.Comparator;

final class ContactNameComparator implements Comparator<Contact> {
	@Override
	public int compare(Contact lhs, Contact rhs) {
		return compareByName(lhs, rhs);
	}

	public int compareByName(Contact lhs, Contact rhs) {
		return lhs.getName().compareTo(rhs.getName());
	}
}
