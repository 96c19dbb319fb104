/*
 * Routes clicks on the contact item's custom action view back into HomeActivity's options-item
 * handling.
 */
package me.ralsarel.activity.home;

import android.view.View;

class ContactActionClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ContactActionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A custom action view takes the click itself, so the stored MenuItem is forwarded by hand
        // to reach the normal item dispatch.
        activity.onOptionsItemSelected(activity.contactMenuItem);
    }
}
