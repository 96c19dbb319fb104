/*
 * Opens the share screen's add dialog whenever the view it is attached to is clicked.
 */
package me.ralsarel.activity.share;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ShareFragment screen;

    ShareClickListener(ShareFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showAddDialog();
    }
}
