/*
 * Passes the raw position of a tapped row to InviteActivity, which shifts it past the invited
 * users and the separator to find the contact.
 */
package me.ralsarel.activity.invite;

import android.view.View;
import android.widget.AdapterView;

class ContactClickListener implements AdapterView.OnItemClickListener {
    final InviteActivity activity;

    ContactClickListener(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onContactClick(position);
    }
}
