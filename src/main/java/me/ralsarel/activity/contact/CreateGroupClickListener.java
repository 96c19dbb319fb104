/*
 * Click handler that starts group creation in the fragment; the clicked view is not used.
 */
package me.ralsarel.activity.contact;

import android.view.View;

class CreateGroupClickListener implements View.OnClickListener {
    final FriendListFragment fragment;

    CreateGroupClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.createGroup();
    }
}
