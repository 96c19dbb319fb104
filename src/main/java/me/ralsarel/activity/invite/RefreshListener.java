package me.ralsarel.activity.invite;

import android.support.v4.widget.ch;

class RefreshListener implements ch {
    final InviteActivity activity;

    RefreshListener(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public void a() {
        // A manual refresh always skips the cache.
        activity.refreshInvitations(false);
    }
}
