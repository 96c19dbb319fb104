/*
 * Holds a MessageActivity and passes on nothing but the click itself; the clicked view is ignored,
 * so one instance can serve several views.
 */
package me.ralsarel.activity.message;

import android.view.View;

/**
 * A click on the bound view calls activity.sendTypedText().
 */
class SendTextClickListener implements View.OnClickListener {

    final MessageActivity activity;

    SendTextClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendTypedText();
    }
}
