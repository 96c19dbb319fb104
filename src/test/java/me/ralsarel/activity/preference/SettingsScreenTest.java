/*
 * Tests the settings screen under Robolectric. Each test builds PrefActivity, takes its
 * SettingsFragment from the container and calls preference listeners directly instead of clicking
 * views. Launched screens are read back through nextStarted, which pops one intent at a time from
 * the application's queue, so each check uses up what the step before it started. The auto-lock
 * test also writes the last-active time straight into Prefs and reopens the screen, so the lock
 * check on opening runs against that time.
 */
package me.ralsarel.activity.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ralsarel.R;
import me.ralsarel.activity.auth.ChangePasswordActivity;
import me.ralsarel.activity.auth.SignInActivity;
import me.ralsarel.util.Prefs;

/**
 * Settings: a preference opens its screen; the auto-lock choice is kept and honoured, and the
 * longest ones need the device's credential store.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void changePasswordPreferenceOpensItsScreen() {
        SettingsFragment settings = openSettings();
        Preference changePassword = settings.findPreference("CHANGE_PASSWORD");
        // Calling the click listener directly means the test needs only that the preference has a
        // listener, not that its view was laid out.
        changePassword.getOnPreferenceClickListener().onPreferenceClick(changePassword);
        Intent started = nextStarted();
        assertEquals(ChangePasswordActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void autoLockChoiceIsKeptAndHonoured() {
        SettingsFragment settings = openSettings();
        ListPreference lock = (ListPreference) settings.findPreference(settings.getString(R.string.auto_lock_timeout_key));
        // choose stands in for the list dialog, so the value goes through the same change listener
        // a real pick would.
        choose(lock, "10_min");
        assertEquals("10_min", Prefs.getAutoLock());
        // Index 2 of the entries array is the label paired with 10_min, so the summary must show
        // the label at the chosen value's position.
        assertEquals(settings.getResources().getStringArray(R.array.auto_lock_timeout_entries)[2], lock.getSummary());

        // five minutes away: within the chosen ten, no lock
        Prefs.putLong("LAST_ACTIVE", System.currentTimeMillis() - 5 * 60_000);
        // A freshly built PrefActivity checks the lock against LAST_ACTIVE: 5 of the chosen 10
        // minutes have gone, so nothing is started and nextStarted returns null.
        openSettings();
        assertNull(nextStarted());
        // eleven minutes away: locked
        Prefs.putLong("LAST_ACTIVE", System.currentTimeMillis() - 11 * 60_000);
        // 11 minutes is past the 10-minute choice, so opening the screen starts SignInActivity.
        openSettings();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void neverLockNeedsTheCredentialStore() {
        SettingsFragment settings = openSettings();
        ListPreference lock = (ListPreference) settings.findPreference(settings.getString(R.string.auto_lock_timeout_key));

        // The shadowed keyguard starts out not secure, so the listener refuses never, the stored
        // choice stays immediate, and the credential unlock action is started instead.
        assertFalse(choose(lock, "never"));
        assertEquals("immediate", Prefs.getAutoLock());
        assertEquals("com.android.credentials.UNLOCK", nextStarted().getAction());

        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        // With the keyguard reporting a secure device, the same pick is accepted and saved.
        assertTrue(choose(lock, "never"));
        assertEquals("never", Prefs.getAutoLock());
    }

    static SettingsFragment openSettings() {
        PrefActivity activity = Robolectric.buildActivity(PrefActivity.class).setup().get();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** What the list dialog does with a picked value. */
    static boolean choose(ListPreference preference, String value) {
        boolean accepted = preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
        if (accepted) {
            preference.setValue(value);
        }
        return accepted;
    }

    static Intent nextStarted() {
        // Returns null when no intent is queued, which the lock test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
