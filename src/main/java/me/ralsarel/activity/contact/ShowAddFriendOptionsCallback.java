/*
 * Adapter from the generic Callback to FriendListFragment: any object result, null included, calls
 * showAddFriendOptions on the fragment held since construction.
 */
package me.ralsarel.activity.contact;

import me.ralsarel.util.Callback;

/**
 * Reopens the add-friend choices once the nickname check finishes; text results are ignored.
 */
class ShowAddFriendOptionsCallback extends Callback {
    final FriendListFragment fragment;

    ShowAddFriendOptionsCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object) {
        fragment.showAddFriendOptions();
    }

    @Override
    public void onTextResult(String text) {

    }
}
