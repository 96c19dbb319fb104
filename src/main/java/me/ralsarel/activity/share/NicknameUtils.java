/*
 * Helpers for the nickName field of the current Parse user. ensureNickname opens the input dialog
 * when the field is empty, and NicknameCallback checks the entry and calls saveNickname, which
 * saves in the background while keeping the old value for rollback. getDisplayName falls back to
 * the email.
 */
package me.ralsarel.activity.share;

import android.text.InputType;
import android.text.TextUtils;

import com.parse.ParseUser;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.Callback;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.InputDialog;

public class NicknameUtils {
    /**
     * Returns true when the dialog was opened, telling the caller to stop and wait for the
     * callback; a user must be logged in, since the current user is used without a null check.
     */
    public static boolean ensureNickname(BaseActivity activity, Callback callback) {
        boolean result = false;
        ParseUser user = ParseUser.getCurrentUser();
        String nickName = user.getString("nickName");
        if (TextUtils.isEmpty(nickName)) {
            result = true;
            showNicknameDialog(activity, R.string.menu_set_nickname, null, callback);
        }
        return result;
    }

    public static boolean isValidNickname(String name) {
        // Accepts 3 to 15 lowercase letters, digits, underscores or hyphens, e.g. bob_1 passes
        // while Bob or ab fail, or anything EmailValidator.isValidEmail accepts.
        return !TextUtils.isEmpty(name)
                && (name.matches("^[a-z0-9_-]{3,15}$")
                || EmailValidator.isValidEmail(name));
    }

    public static void showNicknameDialog(BaseActivity activity, int titleId, String nickname, Callback callback) {
        InputDialog.showInputWithText(activity, titleId, InputType.TYPE_CLASS_TEXT, nickname,
                new NicknameCallback(activity, callback, nickname));
    }

    static void saveNickname(BaseActivity activity, String nickName, Callback callback) {
        ParseUser user = ParseUser.getCurrentUser();
        // Read before put, so that a failed save can restore it.
        String originalNickname = AccountManager.getNickName();
        user.put("nickName", nickName);
        activity.showLoadingRes(R.string.saving);
        user.saveInBackground(new NicknameSaveCallback(activity, callback, originalNickname));
    }

    public static String getDisplayName(ParseUser parseUser) {
        if (parseUser == null) {
            return "";
        }
        String nickName = parseUser.getString("nickName");
        if (TextUtils.isEmpty(nickName)) {
            nickName = parseUser.getEmail();
        }
        return nickName;
    }
}
