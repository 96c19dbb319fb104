/*
 * A linear search of a String array using equals.
 */
package me.ralsarel.util;

public class ArrayUtil {

    /** The position of value in array (equals), or -1 when absent. */
    public static int indexOf(String value, String[] array) {
        for (int i = 0; i < array.length; i++) {
            // Elements must be non-null because equals is called on them; with duplicates the
            // first match wins.
            if (array[i].equals(value)) return i;
        }
        return -1;
    }
}
