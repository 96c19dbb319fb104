/*
 * Opens the promotion screen when its preference is tapped, by forwarding to SettingsFragment, and
 * reports the click as not consumed.
 */
package me.ralsarel.activity.preference;

import android.preference.Preference;

class PromotionClickListener implements Preference.OnPreferenceClickListener {

  final SettingsFragment settings;

  PromotionClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.openPromotion();
    return false;
  }
}
