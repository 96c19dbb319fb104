/*
 * Answers yes or no from the device's SDK level: true from M onward.
 */
package me.ralsarel.util;

import android.os.Build;

public class PlatformCheck {

    /** Android 6 (API 23) and later grant dangerous permissions at run time. */
    public static boolean needsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
