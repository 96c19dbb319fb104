/*
 * Forwards taps on the upgrade preference to SettingsFragment, which starts the purchase screen;
 * it returns false so the click is not consumed.
 */
package me.ralsarel.activity.preference;

import android.preference.Preference;

class PurchaseClickListener implements Preference.OnPreferenceClickListener {

  final SettingsFragment settings;

  PurchaseClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.openPurchase();
    return false;
  }

}
