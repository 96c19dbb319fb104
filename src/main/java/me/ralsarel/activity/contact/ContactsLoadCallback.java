/*
 * Routes a contacts load to the fragment: a result goes to onContactsLoaded, and a text result
 * counts as a load error.
 */
package me.ralsarel.activity.contact;

import me.ralsarel.util.Callback;

class ContactsLoadCallback extends Callback {
    private final FriendListFragment fragment;

    ContactsLoadCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.onContactsLoaded(result);
    }

    @Override
    public void onTextResult(String text) {
        fragment.onLoadError();
    }
}
