/*
 * Splash screen button listener whose only work is to call openSignIn on the held activity.
 */
package me.ralsarel.activity.auth;

import android.view.View;

class SignInClickListener implements View.OnClickListener {

    final SplashActivity activity;

    SignInClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSignIn();
    }
}
