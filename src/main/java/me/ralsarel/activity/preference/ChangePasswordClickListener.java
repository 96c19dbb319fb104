/*
 * Opens the change-password screen when its preference is tapped, by calling back into the owning
 * SettingsFragment, and leaves the click unconsumed.
 */
package me.ralsarel.activity.preference;

import android.preference.Preference;

class ChangePasswordClickListener implements Preference.OnPreferenceClickListener {

  final SettingsFragment settings;

  ChangePasswordClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.openChangePassword();
    return false;
  }

}
