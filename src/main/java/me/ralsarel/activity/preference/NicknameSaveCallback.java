/*
 * Refreshes the username preference summary once a nickname edit reports a result, reaching the
 * fragment through the UsernameClickListener that created it.
 */
package me.ralsarel.activity.preference;

import com.parse.ParseUser;

import me.ralsarel.activity.share.NicknameUtils;
import me.ralsarel.util.Callback;

class NicknameSaveCallback extends Callback {

  final UsernameClickListener owner;

  NicknameSaveCallback(UsernameClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Object result) {
    owner.owner.usernamePref.setSummary(NicknameUtils.getDisplayName(ParseUser.getCurrentUser()));
  }

  @Override
  public void onTextResult(String error) {
  }

}
