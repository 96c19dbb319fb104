/*
 * Routes clicks on the group item's custom action view back into HomeActivity's options-item
 * handling.
 */
package me.ralsarel.activity.home;

import android.view.View;

class GroupActionClickListener implements View.OnClickListener {
    final HomeActivity activity;

    GroupActionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the stored MenuItem so the click reaches onOptionsItemSelected, which maps the
        // group item to createGroup.
        activity.onOptionsItemSelected(activity.groupMenuItem);
    }
}
