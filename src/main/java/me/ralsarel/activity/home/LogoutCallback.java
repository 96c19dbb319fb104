/*
 * Finishes a logout started by HomeFragment. On success it closes the current activity and opens
 * the splash screen. On an error message it stays on the current screen and shows the message.
 * Both paths hide the loading indicator first.
 */
package me.ralsarel.activity.home;

import android.content.Intent;

import me.ralsarel.activity.auth.SplashActivity;
import me.ralsarel.util.Callback;

class LogoutCallback extends Callback {
    final HomeFragment fragment;

    LogoutCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.activity.hideLoading();
        fragment.getActivity().finish();
        Intent i = new Intent(fragment.getActivity(), SplashActivity.class);
        fragment.startActivity(i);
    }

    @Override
    public void onTextResult(String errorMessage) {
        fragment.activity.hideLoading();
        fragment.activity.showErrorMessage(errorMessage);
    }
}
