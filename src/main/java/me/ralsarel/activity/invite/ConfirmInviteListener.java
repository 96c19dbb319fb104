/*
 * Sends an invitation to the chosen contact's email once the user confirms the dialog opened by
 * InviteActivity.onContactClick.
 */
package me.ralsarel.activity.invite;

import android.content.DialogInterface;

import me.ralsarel.activity.contact.Contact;

class ConfirmInviteListener implements DialogInterface.OnClickListener {
    final InviteActivity activity;
    final Contact contact;

    ConfirmInviteListener(InviteActivity inviteActivity, Contact contact) {
        activity = inviteActivity;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendInvite(contact.getEmail());
    }
}
