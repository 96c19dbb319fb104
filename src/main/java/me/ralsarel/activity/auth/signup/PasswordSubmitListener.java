/*
 * Forwards a tap on the sign-up button to the password fragment, which checks the confirmation and
 * may start the sign-up task.
 */
package me.ralsarel.activity.auth.signup;

import android.view.View;

class PasswordSubmitListener implements View.OnClickListener {

    final PasswordFragment passwordFragment;

    PasswordSubmitListener(PasswordFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onClick(View view) {
        passwordFragment.submitPassword();
    }
}
