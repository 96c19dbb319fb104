/*
 * Lets a custom view stand in for a menu item by routing its clicks to the activity's
 * onOptionsItemSelected with the stored item.
 */
package me.ralsarel.activity.message;

import android.view.MenuItem;
import android.view.View;

/* package */ class MenuItemClickListener implements View.OnClickListener {

    final MessageActivity activity;
    final MenuItem item;

    MenuItemClickListener(MessageActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionsItemSelected(item);
    }
}
