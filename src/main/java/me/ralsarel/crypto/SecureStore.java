/*
 * Keeps string values in one private preferences file and reports whether the device has a secure
 * lock screen. The read and write methods never check isUnlocked themselves, so AccountManager
 * checks it before each use. promptUnlock sends the user to unlock the store or, when that screen
 * is missing, to the security settings.
 */
package me.ralsarel.crypto;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import me.ralsarel.app.App;

/**
 * The device's credential store: a private store that is open only while the device is protected
 * by a lock-screen credential. The remembered password (PW_SECURED) is kept here.
 */
public class SecureStore {
    private static final String STORE = "secure_store";

    public static boolean isUnlocked() {
        KeyguardManager keyguard = (KeyguardManager) App.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        // True only when the keyguard service exists and reports a secure lock such as a PIN,
        // pattern or password.
        return keyguard != null && keyguard.isKeyguardSecure();
    }

    public static String getString(String key) {
        // Returns null when the key was never stored.
        return store().getString(key, null);
    }

    public static void putString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    public static void removeKeys(String[] keys) {
        // One editor collects all removals so they are applied in a single asynchronous write.
        SharedPreferences.Editor editor = store().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Asks the user to unlock the store; without a lock-screen credential, to set one. */
    public static void promptUnlock(Activity activity) {
        try {
            activity.startActivity(new Intent("com.android.credentials.UNLOCK"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        }
    }

    private static SharedPreferences store() {
        return App.getInstance().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
