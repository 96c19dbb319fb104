/*
 * Pull-to-refresh fetches the invitations without the cache; InvitationsCallback stops the spinner
 * on both success and error.
 */
package me.ralsarel.activity.invite;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InviteActivity activity;

    RefreshListener(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public void onRefresh() {
        activity.refreshInvitations(false);
    }
}
