/*
 * Opens the add dialog when the list's empty view is tapped, through the same nickname check.
 */
package me.ralsarel.activity.share;

import android.view.View;

class ShowAddDialogClickListener implements View.OnClickListener {
    final ShareFragment owner;

    ShowAddDialogClickListener(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void onClick(View v) {
        owner.showAddDialog();
    }
}
