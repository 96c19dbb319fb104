/*
 * Finishes the background save of the user's nickName. The loading indicator is hidden in every
 * case. Success calls the waiting callback with null; failure shows the error and puts the
 * previous nickname back on the current user, or removes the field when there was none.
 */
package me.ralsarel.activity.share;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import me.ralsarel.activity.BaseActivity;
import me.ralsarel.util.Callback;

final class NicknameSaveCallback implements SaveCallback {
    final BaseActivity activity;
    final Callback callback;
    final String previousNickname;

    NicknameSaveCallback(BaseActivity activity, Callback callback, String previousNickname) {
        this.activity = activity;
        this.callback = callback;
        this.previousNickname = previousNickname;
    }

    @Override
    public void done(ParseException e) {
        activity.hideLoading();
        if (e == null) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            e.printStackTrace();
            activity.showException(e);
            ParseUser user = ParseUser.getCurrentUser();
            if (user != null) {
                if (previousNickname != null) {
                    // The rollback changes only the user object in memory; nothing here saves it
                    // again.
                    user.put("nickName", previousNickname);
                } else {
                    user.remove("nickName");
                }
            }
        }

    }
}
