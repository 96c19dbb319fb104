/*
 * Starts an invite from the typed email when the invite button is pressed; validation happens in
 * InviteActivity.inviteFromInput.
 */
package me.ralsarel.activity.invite;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteClickListener(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public void onClick(View v) {
        activity.inviteFromInput();
    }
}
