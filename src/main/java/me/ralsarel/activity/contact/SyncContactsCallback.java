package me.ralsarel.activity.contact;

import me.ralsarel.util.Callback;

/**
 * Shows the pinned result at once, then fetches again from the server.
 */
class SyncContactsCallback extends Callback {
    final FriendListFragment fragment;

    SyncContactsCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.onContactsLoaded(result);
        fragment.fetchContacts(false);
    }

    @Override
    public void onTextResult(String text) {
        fragment.onLoadError();
    }
}
