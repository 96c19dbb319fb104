package me.ralsarel.activity.contact;

import me.ralsarel.util.Callback;

/**
 * Sync failures are ignored; on success contacts are read from the local pin.
 */
class FriendsLoadCallback extends Callback {
    final FriendListFragment fragment;

    FriendsLoadCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.fetchContacts(true);
    }

    @Override
    public void onTextResult(String text) {

    }
}
