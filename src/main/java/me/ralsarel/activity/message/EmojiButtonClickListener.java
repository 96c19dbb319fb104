/*
 * Click listener holding a MessageActivity; it keeps no state of its own, so each click makes
 * exactly one toggleEmojiPopup call.
 */
package me.ralsarel.activity.message;

import android.view.View;

/* package */ class EmojiButtonClickListener implements View.OnClickListener {

    final MessageActivity activity;

    EmojiButtonClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards any click on the attached view to toggleEmojiPopup, which toggles the emoji popup.
     */
    @Override
    public void onClick(View v) {
        activity.toggleEmojiPopup();
    }
}
