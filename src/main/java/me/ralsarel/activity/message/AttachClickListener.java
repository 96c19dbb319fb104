package me.ralsarel.activity.message;

import android.view.View;

/**
 * A click on the bound view calls activity.openAttachMenu().
 */
class AttachClickListener implements View.OnClickListener {

    final MessageActivity activity;

    AttachClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAttachMenu();
    }
}
