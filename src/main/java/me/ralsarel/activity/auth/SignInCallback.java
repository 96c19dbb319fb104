/*
 * Adapts the util Callback to SignInActivity: a result means signed in, and a text result is an
 * error string for onSignInFailed.
 */
package me.ralsarel.activity.auth;

import me.ralsarel.util.Callback;

class SignInCallback extends Callback {

    final SignInActivity activity;

    SignInCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.onSignedIn();
    }

    @Override
    public void onTextResult(String error) {
        activity.onSignInFailed(error);
    }
}
