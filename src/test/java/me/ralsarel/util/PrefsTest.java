/*
 * Checks that Prefs.getAutoLockMillis turns the stored AUTO_LOCK code into milliseconds, and into
 * -1 for codes that set no time limit.
 */
package me.ralsarel.util;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ralsarel.app.App;

/** The auto-lock limits BaseActivity.checkLock reads from the stored auto-lock code. */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private static long millisFor(String code) {
        // commit writes synchronously, so the read that follows sees the new code.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString("AUTO_LOCK", code).commit();
        return Prefs.getAutoLockMillis();
    }

    @Test
    public void autoLockCodesGiveTheirLimitOrMinusOne() {
        assertEquals(60_000L, millisFor("1_min"));
        assertEquals(600_000L, millisFor("10_min"));
        // 1_day is 24 × 60 × 60 × 1000 = 86,400,000 ms.
        assertEquals(86_400_000L, millisFor("1_day"));
        assertEquals(-1L, millisFor("immediate"));
        assertEquals(-1L, millisFor("never"));
    }
}
