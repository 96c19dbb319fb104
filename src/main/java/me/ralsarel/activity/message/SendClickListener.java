package me.ralsarel.activity.message;

import android.view.View;

/**
 * A click on the bound view calls activity.openAttachMenu().
 */
class SendClickListener implements View.OnClickListener {

    final MessageActivity activity;

    SendClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAttachMenu();
    }
}
