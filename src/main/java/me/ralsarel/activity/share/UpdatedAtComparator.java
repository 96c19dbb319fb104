/*
 * Orders items newest first: b is compared to a, so an object updated later sorts before an
 * earlier one, and both must have a non-null update time.
 */
package me.ralsarel.activity.share;

import com.parse.ParseObject;

import java.util.Comparator;

class UpdatedAtComparator implements Comparator<ParseObject> {

    final ShareFragment owner;

    UpdatedAtComparator(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public int compare(ParseObject a, ParseObject b) {
        return compareUpdatedAt(a, b);
    }

    public int compareUpdatedAt(ParseObject a, ParseObject b) {
        return b.getUpdatedAt().compareTo(a.getUpdatedAt());
    }
}
