/*
 * Guards changes to the auto-lock timeout preference, so that the two longest settings can only be
 * chosen while the secure store is unlocked.
 */
package me.ralsarel.activity.preference;

import android.preference.Preference;

import me.ralsarel.crypto.SecureStore;

class LockTimeoutChangeListener implements Preference.OnPreferenceChangeListener {

  final SettingsFragment settings;

  LockTimeoutChangeListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // For example, choosing "never" while the store is locked gives allow false: an unlock prompt
    // appears and the return value rejects the change, so the old value stays.
    boolean allow = SecureStore.isUnlocked() || (!"never".equals(newValue) && !"1_day".equals(newValue));
    if (!allow) {
      settings.resetLockTimeout();
    } else {
      settings.onLockTimeoutChanged((String) newValue);
    }
    return allow;
  }

}
