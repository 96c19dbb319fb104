/*
 * Forwards a tap on the form's next button to the form fragment, which validates the input and
 * advances the sign-up pager.
 */
package me.ralsarel.activity.auth.signup;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final SignUpFormFragment formFragment;

    NextClickListener(SignUpFormFragment formFragment) {
        this.formFragment = formFragment;
    }

    @Override
    public void onClick(View view) {
        formFragment.submitForm();
    }
}
