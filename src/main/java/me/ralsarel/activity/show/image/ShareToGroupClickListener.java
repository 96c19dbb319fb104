/*
 * Click handler that starts the activity's share-to-group flow.
 */
package me.ralsarel.activity.show.image;

import android.view.View;

/**
 * Share-to-group button: any click calls shareToGroup.
 */
class ShareToGroupClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ShareToGroupClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToGroup();
    }
}
