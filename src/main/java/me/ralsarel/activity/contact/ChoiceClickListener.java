/*
 * Dialog click handler that maps the chosen option index to one of three invite paths on the
 * fragment.
 */
package me.ralsarel.activity.contact;

import android.content.DialogInterface;
import android.content.Intent;

import me.ralsarel.activity.invite.InviteActivity;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final FriendListFragment fragment;

    ChoiceClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 asks for an email, 1 opens sharing and 2 starts InviteActivity; any other index
        // does nothing.
        switch (which) {
            case 0:
                fragment.showEmailInput();
                break;
            case 1:
                fragment.showShareDialog();
                break;
            case 2:
                fragment.startActivity(new Intent(fragment.activity, InviteActivity.class));
                break;
        }
    }
}
