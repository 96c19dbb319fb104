/*
 * Handles taps on the FAQ preference: it first sets a pending lock check on the host activity,
 * then opens the help page in whatever app handles an ACTION_VIEW intent.
 */
package me.ralsarel.activity.preference;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class FaqClickListener implements Preference.OnPreferenceClickListener {

  final SettingsFragment settings;

  FaqClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.activity.setLockCheckPending(true);
    settings.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-help.example")));
    return false;
  }

}
