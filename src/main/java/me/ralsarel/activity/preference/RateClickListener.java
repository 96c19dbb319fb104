/*
 * Forwards taps on the rate preference to SettingsFragment.rateApp and returns false, so the click
 * is not reported as handled.
 */
package me.ralsarel.activity.preference;

import android.preference.Preference;

class RateClickListener implements Preference.OnPreferenceClickListener {

  final SettingsFragment settings;

  RateClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.rateApp();
    return false;
  }
}
