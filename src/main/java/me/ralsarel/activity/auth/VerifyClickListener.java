/*
 * Verify button listener that passes each tap to SignUpCodeActivity.verifyCode, which checks the
 * code before any network call.
 */
package me.ralsarel.activity.auth;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {

    final SignUpCodeActivity activity;

    VerifyClickListener(SignUpCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyCode();
    }
}
