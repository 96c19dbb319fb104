package me.ralsarel.activity.contact;

import java.util.Comparator;

/**
 * Orders contacts by String.compareTo on the name, so the order is case-sensitive: uppercase sorts
 * before lowercase. Non-Contact elements throw ClassCastException.
 */
final class ContactNameComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByName( (Contact) lhs, (Contact) rhs);
	}

	public int compareByName(Contact lhs, Contact rhs) {
		return lhs.getName().compareTo(rhs.getName());
	}
}
