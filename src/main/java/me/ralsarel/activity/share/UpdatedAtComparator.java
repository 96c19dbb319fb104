package me.ralsarel.activity.share;

import com.parse.ParseObject;

import java.util.Comparator;

/**
 * Orders ParseObjects newest first by updatedAt.
 */
class UpdatedAtComparator implements Comparator {

    final ShareFragment owner;

    UpdatedAtComparator(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareUpdatedAt((ParseObject) a, (ParseObject) b);
    }

    public int compareUpdatedAt(ParseObject a, ParseObject b) {
        // The arguments are swapped so later dates sort first. A null updatedAt throws
        // NullPointerException.
        return b.getUpdatedAt().compareTo(a.getUpdatedAt());
    }
}
