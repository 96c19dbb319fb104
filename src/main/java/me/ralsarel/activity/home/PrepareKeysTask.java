/*
 * AsyncTask that readies the user's keys off the main thread, then reports through a Callback. A
 * non-empty password first generates keys. The public key is written under "PUB_KEYS" for the
 * current user if absent. Finally the symmetric and private keys are requested with the password.
 * Any exception ends the work early and becomes the task result, which onPostExecute turns into
 * onTextResult with its message; success calls onResult(null).
 */
package me.ralsarel.activity.home;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.parse.ParseUser;

import java.io.File;
import java.io.IOException;

import me.ralsarel.model.AccountManager;
import me.ralsarel.util.Callback;
import me.ralsarel.util.FileUtil;

class PrepareKeysTask extends AsyncTask {
    final HomeActivity activity;
    final String password;
    final Callback callback;

    PrepareKeysTask(HomeActivity activity, String password, Callback callback) {
        this.activity = activity;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Null and empty passwords skip generation and go straight to reading existing keys.
            if (!TextUtils.isEmpty(password)) {
                AccountManager.generateKeys(password);
            }
            // The file is named by the current user's objectId, so it assumes a logged-in
            // ParseUser.
            File pubKeyFile = FileUtil.userFile("PUB_KEYS", ParseUser.getCurrentUser().getObjectId());
            if (!pubKeyFile.exists()) {
                try {
                    FileUtil.writeBytes(pubKeyFile, new byte[][]{AccountManager.getPubKey()});
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AccountManager.getSymmetricKey(password);
            AccountManager.getPrivateKey(password);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning the exception instead of throwing carries it to onPostExecute on the main
            // thread.
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null callback makes the task fire-and-forget.
        if (callback != null) {
            if (o instanceof Exception) {
                callback.onTextResult(((Exception) o).getMessage());
            } else {
                callback.onResult(null);
            }
        }
    }
}
