/*
 * Builds a device identifier and a display name from Build fields.
 */
package me.ralsarel.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
    public static String getSerial(Context context) {
        String serial = android.os.Build.SERIAL;
        // Build.SERIAL holds the literal "unknown" when it is unavailable; the ANDROID_ID from
        // secure settings is used instead.
        if (serial.equals("unknown")) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return serial;
    }

    public static String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        // The match is case-sensitive and avoids repeating the maker. For example, maker "abc"
        // with model "abc 1" gives "Abc 1", while model "Z9" gives "Abc Z9".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Uppercases only the first character and leaves the rest as it is; null or empty input gives
     * "".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        }
        return Character.toUpperCase(first) + s.substring(1);
    }
}
