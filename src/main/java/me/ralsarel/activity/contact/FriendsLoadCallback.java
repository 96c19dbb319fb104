package me.ralsarel.activity.contact;

import me.ralsarel.util.Callback;

/**
 * Sync failures are ignored; on success contacts are fetched with a loading dialog.
 */
class FriendsLoadCallback extends Callback {
    final ContactListFragment2 fragment;

    FriendsLoadCallback(ContactListFragment2 fragment) {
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
