/*
 * Shares a fixed text resource from the host activity when the share preference is tapped, using
 * ShareUtils, and leaves the click unconsumed.
 */
package me.ralsarel.activity.preference;

import android.preference.Preference;

import me.ralsarel.R;
import me.ralsarel.util.ShareUtils;

class ShareClickListener implements Preference.OnPreferenceClickListener {

  final SettingsFragment settings;

  ShareClickListener(SettingsFragment settings) {
    this.settings = settings;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    ShareUtils.shareWithText(R.string.share_with_friends_message, settings.activity);
    return false;
  }
}
