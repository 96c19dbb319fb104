/*
 * Routes long clicks on the invite list to InviteActivity, which opens a removal dialog only for
 * invited-user rows.
 */
package me.ralsarel.activity.invite;

import android.view.View;
import android.widget.AdapterView;

class RegisteredLongClickListener implements AdapterView.OnItemLongClickListener {
    final InviteActivity activity;

    RegisteredLongClickListener(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Consumed only when the removal dialog was shown.
        return activity.onRegisteredLongClick(position);
    }
}
