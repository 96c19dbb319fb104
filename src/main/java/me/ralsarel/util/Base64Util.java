/*
 * Encodes and decodes Base64 in the URL-safe alphabet without line breaks, so text produced by
 * encode must be read back with the same flags.
 */
package me.ralsarel.util;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] input) {
        return Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static byte[] decode(String input) {
        return Base64.decode(input, Base64.URL_SAFE | Base64.NO_WRAP);
    }

}
