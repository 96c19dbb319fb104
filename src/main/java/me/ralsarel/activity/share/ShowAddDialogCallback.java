/*
 * Reruns showAddDialog once the nickname save it waited on succeeds; the result is ignored.
 */
package me.ralsarel.activity.share;

import me.ralsarel.util.Callback;

class ShowAddDialogCallback extends Callback {

    final ShareFragment owner;

    ShowAddDialogCallback(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void onResult(Object result) {

        owner.showAddDialog();
    }

    @Override
    public void onTextResult(String text) {

    }
}
