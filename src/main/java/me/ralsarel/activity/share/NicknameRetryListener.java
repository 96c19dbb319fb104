/*
 * Handles OK on the invalid-nickname alert by reopening the nickname dialog with the rejected text
 * prefilled and the same callback, so a corrected entry continues the original flow.
 */
package me.ralsarel.activity.share;

import android.content.DialogInterface;

import me.ralsarel.R;

class NicknameRetryListener implements DialogInterface.OnClickListener {
    final NicknameCallback parent;
    final String nickname;

    NicknameRetryListener(NicknameCallback callback, String newNickname) {
        parent = callback;
        nickname = newNickname;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NicknameUtils.showNicknameDialog(parent.activity, R.string.menu_set_nickname,
                nickname, parent.callback);
    }
}
