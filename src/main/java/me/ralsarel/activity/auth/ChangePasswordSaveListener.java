/*
 * Save button listener that only forwards each tap to the held activity's changePassword, where
 * all checks run.
 */
package me.ralsarel.activity.auth;

import android.view.View;

class ChangePasswordSaveListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordSaveListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changePassword();
    }
}
