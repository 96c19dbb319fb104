package me.ralsarel.activity.contact;

import android.content.DialogInterface;

import com.parse.ParseUser;

/**
 * The user is captured when the dialog is built, so a list reload before confirming cannot change
 * which contact is deleted.
 */
class DeleteContactClickListener implements DialogInterface.OnClickListener {
    private final ContactListFragment2 fragment;
    private final ParseUser user;

    DeleteContactClickListener(ContactListFragment2 fragment, ParseUser clickedUser) {

        this.fragment = fragment;
        user = clickedUser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteContact(user);
    }
}
