/*
 * Runs after the local group reload started by refreshGroup and updates the unseen badge and list
 * through loadUnseenCount; the result is ignored.
 */
package me.ralsarel.activity.share;

import me.ralsarel.util.Callback;

class RefreshCallback extends Callback {

    final ShareFragment owner;

    RefreshCallback(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void onResult(Object result) {

        owner.loadUnseenCount();
    }

    @Override
    public void onTextResult(String text) {

    }
}
