/*
 * Routes a friends-list load to the share fragment. Any result goes to onFriendsLoaded, and any
 * text response counts as a failure.
 */
package me.ralsarel.activity.share;

import me.ralsarel.util.Callback;

/**
 * Sends a result to onFriendsLoaded and any text result to onLoadFailed.
 */
class FriendsLoadedCallback extends Callback {
    final ShareFragment screen;

    FriendsLoadedCallback(ShareFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object response) {
        screen.onFriendsLoaded(response);
    }

    @Override
    public void onTextResult(String response) {
        // The text itself is dropped. onLoadFailed is called with no argument.
        screen.onLoadFailed();
    }
}
