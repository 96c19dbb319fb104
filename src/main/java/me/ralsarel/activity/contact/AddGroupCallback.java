/*
 * Callback that starts group creation in the fragment whenever a result arrives; the result object
 * is ignored.
 */
package me.ralsarel.activity.contact;

import me.ralsarel.util.Callback;

class AddGroupCallback extends Callback {
    final FriendListFragment fragment;

    AddGroupCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object) {
        fragment.createGroup();
    }

    @Override
    public void onTextResult(String text) {

    }
}
