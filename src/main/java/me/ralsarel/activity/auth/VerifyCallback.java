/*
 * Routes the util Callback for the code log-in to SignUpCodeActivity: a result calls onVerified,
 * and an error text calls onVerifyFailed.
 */
package me.ralsarel.activity.auth;

import me.ralsarel.util.Callback;

class VerifyCallback extends Callback {

    final SignUpCodeActivity activity;

    VerifyCallback(SignUpCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.onVerified();
    }

    @Override
    public void onTextResult(String error) {
        activity.onVerifyFailed(error);
    }
}
