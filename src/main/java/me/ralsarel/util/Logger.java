/*
 * log has an empty body, so messages produce no output; logObject still calls toString first.
 */
package me.ralsarel.util;

public class Logger {

    public static void log(String message) {
    }

    public static void logObject(Object object) {
        log(object.toString());
    }

}
