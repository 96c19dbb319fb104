/*
 * Reads and writes app settings in two stores: a private file named PRIVATE_CACHE for the typed
 * get and put methods, and the default shared preferences for booleans and the AUTO_LOCK choice.
 * Every write uses commit, so it is on disk when the method returns. resetPrefs wipes both stores
 * but keeps the VERSION value. getAutoLockMillis and getTimeSinceActive turn stored values into
 * milliseconds.
 */
package me.ralsarel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.parse.ParseUser;

import java.util.Date;

import me.ralsarel.app.App;

public class Prefs {

    public static SharedPreferences getPrefs() {
        Context context = App.getInstance();
        return context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
    }

    /**
     * Names the companion expiry key for a value, so "name" gives "_name_expiry"; removeKeys
     * clears it together with the key itself.
     */
    private static String expiryKey(String key) {
        return String.format("_%s_expiry", key);
    }

    public static void removeKeys(String... keys) {
        // Null or empty input returns before any editor is opened.
        if (keys == null || keys.length == 0) return;

        SharedPreferences.Editor editor = getPrefs().edit();
        for (String key : keys) {
            editor.remove(key);
            editor.remove(expiryKey(key));
        }
        editor.commit();
    }

    public static void putString(String key, String s) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, s);
        editor.commit();
    }

    public static void putLong(String key, long l) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, l);
        editor.commit();
    }

    public static void putInt(String key, int i) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, i);
        editor.commit();
    }

    public static void putDefaultBoolean(String key, boolean value) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getDefaultBoolean(String key) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return prefs.getBoolean(key, false);
    }

    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    /**
     * -1 stands for a missing key, so a stored -1 cannot be told apart from no value.
     */
    public static int getIntOrDefault(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void resetPrefs(Context context) {
        // Read before clearing so it can be restored; a missing VERSION is written back as -1.
        int currentVersion = getIntOrDefault("VERSION");

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.commit();

        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.clear();
        editor.commit();

        Prefs.putInt("VERSION", currentVersion);
    }

    public static void ensureAutoLockDefault() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        // Writes the default only when no value is stored, so an existing choice survives; commit
        // runs either way.
        if (prefs.getString("AUTO_LOCK", null) == null) {
            editor.putString("AUTO_LOCK", "immediate");
        }
        editor.commit();
    }

    public static String getAutoLock() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // Gives "immediate" when no value is set.
        return prefs.getString("AUTO_LOCK", "immediate");
    }

    public static long getAutoLockMillis() {
        String value = getAutoLock();

        String[] codes = {"1_min", "10_min", "30_min", "1_day"};
        int[] minutes = {1, 10, 30, 1440};

        int index = ArrayUtil.indexOf(value, codes);

        // An index of -1, as for a value not in codes, gives -1. For example, "10_min" is entry 1,
        // giving 10 * 60 * 1000 = 600,000 ms, and "1_day" gives 86,400,000 ms, which still fits in
        // an int.
        return (index == -1) ? -1 : minutes[index] * 60 * 1000;
    }

    public static long getTimeSinceActive() {
        // Returns the milliseconds elapsed since the stored LAST_ACTIVE, measured against
        // Date.getTime(), or -1 when it was never stored.
        long active = getLong("LAST_ACTIVE", -1);
        if (active != -1) {
            long current = new Date().getTime();
            return current - active;
        }
        return -1;
    }

    public static String getCurrentUserEmail() {
        ParseUser user = ParseUser.getCurrentUser();
        // Null when no user is logged in.
        return user != null ? user.getEmail() : null;
    }

    public static void disableCustomCamera() {
        Prefs.putString("USE_CUSTOM_CAMERA", "NO");
    }
}
