/*
 * Save-button handler for the auto-lock screen: it stores the currently selected option, then
 * opens home and closes the auto-lock screen.
 */
package me.ralsarel.activity.auth.signup;

import android.view.View;

class AutoLockButtonListener implements View.OnClickListener {

    final SetAutoLockActivity activity;

    AutoLockButtonListener(SetAutoLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveAutoLock(activity.selectedValue);
        activity.openHome();
    }

}
