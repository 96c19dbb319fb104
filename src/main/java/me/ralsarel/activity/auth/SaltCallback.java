/*
 * Completes the salt lookup that SignInActivity.signIn starts when no matching salt is stored. The
 * found row's salt and the entered e-mail are stored together in Prefs, and logIn then hashes with
 * that salt.
 */
package me.ralsarel.activity.auth;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import me.ralsarel.util.Prefs;

/**
 * Keeps the salt read from the user's row and the e-mail it belongs to, then signs in; an unknown
 * e-mail is user_not_found.
 */
class SaltCallback implements GetCallback<ParseUser> {

    final SignInActivity activity;

    SaltCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        if (user != null) {
            Prefs.putString("BCRYPT_SALT", user.getString("bcryptSalt"));
            // Storing the e-mail beside the salt lets signIn tell whether the salt fits the next
            // e-mail entered.
            Prefs.putString("BCRYPT_SALT_EMAIL", activity.email);
            activity.logIn();
        } else {
            activity.onSignInFailed(e.getCode() == ParseException.OBJECT_NOT_FOUND ? "user_not_found" : e.getMessage());
        }
    }
}
