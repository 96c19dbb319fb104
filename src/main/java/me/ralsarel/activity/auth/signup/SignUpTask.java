/*
 * Runs account creation off the main thread: it salts and hashes the password, sends the email,
 * hashes and device details to the signUpWithEmail cloud function, and reports back to the
 * password fragment. The hash and lowercased email are written onto the fragment so openSignUpCode
 * can forward them.
 */
package me.ralsarel.activity.auth.signup;

import android.os.AsyncTask;

import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Locale;

import me.ralsarel.app.App;
import me.ralsarel.crypto.CryptoUtils;
import me.ralsarel.util.DeviceInfo;
import me.ralsarel.util.Hashing;
import me.ralsarel.util.Prefs;
import me.ralsarel.util.RandomColors;

class SignUpTask extends AsyncTask {

    private Exception error;
    final PasswordFragment passwordFragment;

    SignUpTask(PasswordFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String salt = CryptoUtils.generateSalt(10);
        passwordFragment.passwordHash = CryptoUtils.hashPassword(passwordFragment.password, salt);
        HashMap<String, Object> data = new HashMap<>();

        // Lowercasing with a fixed locale keeps the result the same whatever the device language.
        passwordFragment.email = passwordFragment.email.toLowerCase(Locale.US);
        data.put("email", passwordFragment.email);
        data.put("emailHash", Hashing.md5(passwordFragment.email));
        data.put("passwordHash", passwordFragment.passwordHash);
        data.put("bcryptSalt", salt);
        data.put("locale", Locale.getDefault().getLanguage());
        data.put("deviceUDID", DeviceInfo.getSerial(App.getInstance()));
        data.put("deviceName", DeviceInfo.getDeviceName());
        data.put("color", RandomColors.randomColor());

        try {
            ParseCloud.callFunction("signUpWithEmail", data);
            // The salt is kept only after the cloud call succeeds.
            Prefs.putString("BCRYPT_SALT", salt);
        } catch (ParseException e) {
            // Stored rather than shown here, because UI work must wait for onPostExecute on the
            // main thread.
            error = e;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        passwordFragment.signUpButton.setEnabled(true);
        if (error == null) {
            // Logs out any current Parse user before the code-entry screen opens.
            ParseUser.logOut();
            passwordFragment.activity.hideLoading();
            passwordFragment.openSignUpCode();
        } else {
            error.printStackTrace();
            passwordFragment.activity.showException(error);
        }
    }
}
