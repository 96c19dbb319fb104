package me.ralsarel.activity.contact;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads contacts and requests; requests come from the server, not the local
 * pin.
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
