package me.ralsarel.activity.message;

import android.content.DialogInterface;

/**
 * Maps the option picked in the dialog to an activity action; the cases must follow the dialog's
 * item order.
 */
class MessageOptionsListener implements DialogInterface.OnClickListener {

    final MessageActivity activity;

    MessageOptionsListener(MessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Indexes outside 0 to 4 do nothing.
        switch (which) {
            case 0:
                activity.sendTypingState(false);
                break;
            case 1:
                activity.sendTypingState(true);
                break;
            case 2:
                activity.logScreenView();
                break;
            case 3:
                activity.openPurchaseScreen();
                break;
            case 4:
                activity.openGallery2Host();
                break;
        }
    }
}
