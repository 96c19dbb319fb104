/*
 * On confirmation, cancels the invitation at the stored row position. That position matches the
 * invitation index because invited users fill the first list rows in the same order as
 * invitations.
 */
package me.ralsarel.activity.invite;

import android.content.DialogInterface;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
    final InviteActivity activity;
    final int position;

    RemoveConfirmListener(InviteActivity inviteActivity, int position) {
        activity = inviteActivity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is cancelled if no invitation list has been fetched yet.
        if (activity.invitations != null) {
            activity.cancelInvitation(activity.invitations.get(position));
        }
    }
}
