/*
 * Opens a nickname dialog when the username preference is tapped. The dialog is prefilled with the
 * current Parse user's stored "nickName", and a NicknameSaveCallback refreshes the summary
 * afterwards.
 */
package me.ralsarel.activity.preference;

import android.preference.Preference;

import com.parse.ParseUser;

import me.ralsarel.R;
import me.ralsarel.activity.share.NicknameUtils;

class UsernameClickListener implements Preference.OnPreferenceClickListener {

  final SettingsFragment owner;

  UsernameClickListener(SettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    ParseUser currentUser = ParseUser.getCurrentUser();
    // ParseObject.getString returns null when the field has never been set, so the dialog may
    // start with no text.
    String current = currentUser.getString("nickName");
    NicknameUtils.showNicknameDialog(owner.activity, R.string.action_change_nickname, current, new NicknameSaveCallback(this));
    return false;
  }
}
