// Stand-in for the crash-reporting SDK's static facade (obfuscated as com.a.a.a_2; the SDK is
// served by no registry). Nothing is sent anywhere: each call is written to the log.
package com.a.a;

import android.util.Log;

public final class a_2 {

    private static final String TAG = "CrashReport";

    private a_2() {
    }

    /** Logs a caught exception (logException). */
    public static void a(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }

    /** Sets the user id reported with later crashes (setUserIdentifier). */
    public static void a(String identifier) {
        Log.i(TAG, "user identifier: " + identifier);
    }

    /** Sets the user e-mail reported with later crashes (setUserEmail). */
    public static void b(String email) {
        Log.i(TAG, "user email: " + email);
    }

    /** Sets a key/value reported with later crashes (setString). */
    public static void a(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }
}
