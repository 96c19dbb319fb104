package me.ralsarel.activity.message;

import java.util.Comparator;

import me.ralsarel.model.Message;

/**
 * Comparator that compares messages' created at values.
 */
final class CreatedAtComparator implements Comparator<Message> {
    /**
     * Both arguments must be Message objects, or the cast throws ClassCastException.
     */
    public int compare(final Message o, final Message o2) {
        return compareCreatedAt(o, o2);
    }

    /**
     * Sorts oldest first; lhs must have a non-null created-at value.
     */
    public int compareCreatedAt(final Message lhs, final Message rhs) {
        return lhs.getCreatedAt().compareTo(rhs.getCreatedAt());
    }
}
