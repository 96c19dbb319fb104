/*
 * Sorts groups newest-updated first by negating Date's ascending comparison, so a group updated
 * later compares as smaller.
 */
package me.ralsarel.model;

import java.util.Comparator;

final class GroupUpdatedComparator implements Comparator<Group> {

	@Override
	public int compare(Group lhs, Group rhs) {
		return compareUpdated(lhs, rhs);
	}

	public int compareUpdated(Group group1, Group group2) {
		int result = group1.getUpdatedAt().compareTo(group2.getUpdatedAt());
		return -1 * result;
	}

}
