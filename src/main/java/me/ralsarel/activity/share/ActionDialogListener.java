/*
 * Routes taps in the add dialog's action list to ShareFragment: index 0 opens the share options,
 * index 1 starts a friend invitation, and any other index does nothing.
 */
package me.ralsarel.activity.share;

import android.content.DialogInterface;

class ActionDialogListener implements DialogInterface.OnClickListener {
    final ShareFragment owner;

    ActionDialogListener(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                owner.showShareOptions();
                break;
            case 1:
                owner.inviteFriend();
                break;
        }

    }
}
