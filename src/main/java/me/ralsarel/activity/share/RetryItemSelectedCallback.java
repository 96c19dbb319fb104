/*
 * A callback that repeats onItemSelected for a saved row position when the result arrives.
 */
package me.ralsarel.activity.share;

import me.ralsarel.util.Callback;

/**
 * Retries onItemSelected for the same row once a nickname has been saved.
 */
class RetryItemSelectedCallback extends Callback {
    final int position;

    final ShareFragment owner;

    RetryItemSelectedCallback(ShareFragment shareFragment, int position) {
        owner = shareFragment;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {

        owner.onItemSelected(position);
    }

    @Override
    public void onTextResult(String text) {

    }
}
