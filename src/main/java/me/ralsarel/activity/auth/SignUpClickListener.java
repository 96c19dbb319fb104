/*
 * Splash screen button listener that calls openSignUp on the held activity for every tap.
 */
package me.ralsarel.activity.auth;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {

    final SplashActivity activity;

    SignUpClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSignUp();
    }
}
