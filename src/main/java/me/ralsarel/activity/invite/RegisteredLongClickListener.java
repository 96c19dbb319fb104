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
        // Returns false even when the removal dialog was shown, so the long press is reported as
        // not consumed.
        activity.onRegisteredLongClick(position);
        return false;
    }
}
