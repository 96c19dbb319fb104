/*
 * Callback that calls HomeActivity.createGroup again once the nickname step reports a result.
 */
package me.ralsarel.activity.home;

import me.ralsarel.util.Callback;

class CreateGroupCallback extends Callback {
    final HomeActivity activity;

    CreateGroupCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result value is ignored; getting any result triggers the retry.
        activity.createGroup();
    }

    @Override
    public void onTextResult(String result) {

    }
}
