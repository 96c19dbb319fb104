package me.ralsarel.model;

import java.util.Comparator;

final class GroupUpdatedComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareUpdated((Group) lhs, (Group) rhs);
	}

	/**
	 * Negated so the most recently updated group sorts first.
	 */
	public int compareUpdated(Group group1, Group group2) {
		int result = group1.getUpdatedAt().compareTo(group2.getUpdatedAt());
		return -1 * result;
	}

}
