/*
 * Click handler that only forwards a tap on its view to the fragment's add-friend options, keeping
 * no state.
 */
package me.ralsarel.activity.contact;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final FriendListFragment fragment;

    AddFriendClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showAddFriendOptions();
    }
}
