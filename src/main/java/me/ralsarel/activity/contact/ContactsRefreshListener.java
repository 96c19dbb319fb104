package me.ralsarel.activity.contact;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads contacts and requests; requests skip the loading dialog since the
 * spinner already shows.
 */
class ContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FriendListFragment fragment;

    ContactsRefreshListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadFriends();
        fragment.fetchGroupRequests(false);
    }
}
