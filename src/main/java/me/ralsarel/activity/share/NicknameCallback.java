/*
 * Handles the text from the nickname input dialog. An invalid entry shows an alert whose OK button
 * reopens the dialog prefilled with that entry. A valid entry that differs from the prefilled
 * nickname is saved, and the wrapped callback runs only after a successful save.
 */
package me.ralsarel.activity.share;

import android.app.AlertDialog;
import android.text.TextUtils;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.util.Callback;

final class NicknameCallback extends Callback {
    final BaseActivity activity;
    final Callback callback;
    final String prefilledNickname;

    NicknameCallback(BaseActivity baseActivity, Callback callback, String prefilledNickname) {
        activity = baseActivity;
        this.callback = callback;
        this.prefilledNickname = prefilledNickname;
    }

    @Override
    public void onResult(Object result) {
        String newNickname = (String) result;
        if (!NicknameUtils.isValidNickname(newNickname)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.invalid_email)
                    .setMessage(R.string.invalid_nickname)
                    .setPositiveButton(R.string.ok, new NicknameRetryListener(
                            NicknameCallback.this, newNickname));
            builder.show();
        } else {
            // TextUtils.equals accepts null, so with no prefilled nickname any valid entry is
            // saved; an unchanged entry saves nothing and the callback is never called.
            if (!TextUtils.equals(prefilledNickname, newNickname)) {
                NicknameUtils.saveNickname(activity, newNickname, callback);
            }
        }
    }

    @Override
    public void onTextResult(String text) {
    }
}
