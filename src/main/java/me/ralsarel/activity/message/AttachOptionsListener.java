/*
 * Dialog item listener for MessageActivity's attach menu; the picked index alone chooses one of
 * five activity actions.
 */
package me.ralsarel.activity.message;

import android.content.DialogInterface;

/**
 * Maps the option picked in the dialog to an activity action; the cases must follow the dialog's
 * item order.
 */
class AttachOptionsListener implements DialogInterface.OnClickListener {

    final MessageActivity activity;

    AttachOptionsListener(MessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Indexes outside 0 to 4 do nothing.
        switch (which) {
            // Indexes 0 and 1 both capture, differing only in the flag passed to captureMedia:
            // false for 0, true for 1; indexes 2 to 4 each open a different source.
            case 0:
                activity.captureMedia(false);
                break;
            case 1:
                activity.captureMedia(true);
                break;
            case 2:
                activity.openPhoneGallery();
                break;
            case 3:
                activity.openVault();
                break;
            case 4:
                activity.openMemes();
                break;
        }
    }
}
