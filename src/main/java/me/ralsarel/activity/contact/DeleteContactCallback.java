package me.ralsarel.activity.contact;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import me.ralsarel.model.Contact;

/**
 * On success the contacts are refetched from the server; ReloadContactsCallback then hides the
 * loading dialog that deleteContact showed.
 */
class DeleteContactCallback implements FunctionCallback<Object> {
    final FriendListFragment fragment;

    DeleteContactCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(Object o, ParseException e) {
        if (e != null) {
            fragment.activity.showException(e);
        } else {
            Contact.fetchContactAsync(false, new ReloadContactsCallback(this));
        }
    }
}
