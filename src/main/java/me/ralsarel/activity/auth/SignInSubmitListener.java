/*
 * Submit button listener that hands every tap to SignInActivity.signIn, where the checks and the
 * network call happen.
 */
package me.ralsarel.activity.auth;

import android.view.View;

class SignInSubmitListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInSubmitListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signIn();
    }
}
