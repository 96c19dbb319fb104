package me.ralsarel.activity.contact;

import android.content.DialogInterface;

import me.ralsarel.util.ShareUtils;

/**
 * Confirm button of the invite prompt that createGroup shows when there are no contacts: opens
 * the share dialog.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final FriendListFragment fragment;

    ConfirmDialogClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareUtils.showShareDialog(fragment.activity);
    }
}
