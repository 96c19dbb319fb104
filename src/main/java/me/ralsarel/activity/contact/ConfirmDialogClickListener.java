package me.ralsarel.activity.contact;

import android.content.DialogInterface;

import me.ralsarel.util.ShareUtils;

/**
 * The field named activity holds the fragment; activity.activity is the hosting BaseActivity.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final FriendListFragment activity;

    ConfirmDialogClickListener(FriendListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareUtils.showShareDialog(activity.activity);
    }
}
