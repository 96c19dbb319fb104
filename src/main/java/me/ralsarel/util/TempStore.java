package me.ralsarel.util;

import java.util.HashMap;

/**
 * Holds objects under string keys in one static map for the whole process. take returns and
 * removes the value in one step, so each value can be read once, and an absent key gives null.
 */
public class TempStore {

    private static final HashMap<String,Object> entries = new HashMap<String,Object>();

    public static void put(String key, Object value) {
        entries.put(key, value);
    }

    public static Object take(String key) {
        return entries.remove(key);
    }

    public static void clear() {
        entries.clear();
    }

}
