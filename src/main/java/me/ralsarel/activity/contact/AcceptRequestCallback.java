package me.ralsarel.activity.contact;

import com.parse.FunctionCallback;
import com.parse.ParseException;

final class AcceptRequestCallback implements FunctionCallback<Object> {
    final FriendListFragment fragment;

    AcceptRequestCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(Object o, ParseException e) {
        // Hidden first, so the dialog closes on both success and failure.
        fragment.activity.hideLoading();
        if (e != null) {
            fragment.activity.showException(e);
        } else {
            // Both lists are refreshed after a reply, requests from the server and contacts through
            // a sync.
            fragment.fetchGroupRequests(false);
            fragment.reloadFriends();
        }
    }
}
