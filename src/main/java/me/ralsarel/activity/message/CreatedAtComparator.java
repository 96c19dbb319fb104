package me.ralsarel.activity.message;

import java.util.Comparator;

import me.ralsarel.model.Message;

/**
 * Comparator that compares messages' created at values.
 */
final class CreatedAtComparator implements Comparator<Message> {
    public int compare(final Message lhs, final Message rhs) {
        return compareCreatedAt(lhs, rhs);
    }

    /**
     * Sorts oldest first; lhs must have a non-null created-at value.
     */
    public int compareCreatedAt(final Message lhs, final Message rhs) {
        return lhs.getCreatedAt().compareTo(rhs.getCreatedAt());
    }
}
