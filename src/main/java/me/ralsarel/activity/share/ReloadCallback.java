package me.ralsarel.activity.share;

import me.ralsarel.util.Callback;

/**
 * Retries onItemSelected for the same row once a nickname has been saved.
 */
class ReloadCallback extends Callback {
    final int position;

    final ShareFragment owner;

    ReloadCallback(ShareFragment shareFragment, int pos) {
        owner = shareFragment;
        position = pos;
    }

    @Override
    public void onResult(Object result) {

        owner.onItemSelected(position);
    }

    @Override
    public void onTextResult(String text) {

    }
}
