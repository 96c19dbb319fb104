/*
 * Forwards a tap on the help button to the password fragment, which shows the sign-up help dialog.
 */
package me.ralsarel.activity.auth.signup;

import android.view.View;

class PasswordHelpListener implements View.OnClickListener {

    final PasswordFragment passwordFragment;

    PasswordHelpListener(PasswordFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onClick(View view) {
        passwordFragment.showHelpDialog();
    }
}
