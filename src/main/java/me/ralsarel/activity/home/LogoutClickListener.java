/*
 * Runs the fragment's logout when the user confirms the logout dialog; the negative button has no
 * listener, so cancelling does nothing.
 */
package me.ralsarel.activity.home;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    LogoutClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.logout();
    }
}
