/*
 * Dialog button handler that keeps the user chosen when the prompt was built and asks the fragment
 * to delete that user on click.
 */
package me.ralsarel.activity.contact;

import android.content.DialogInterface;

import com.parse.ParseUser;

class DeleteContactClickListener implements DialogInterface.OnClickListener {
    private final FriendListFragment fragment;
    private final ParseUser user;

    DeleteContactClickListener(FriendListFragment fragment, ParseUser clickedUser) {

        this.fragment = fragment;
        user = clickedUser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteContact(user);
    }
}
