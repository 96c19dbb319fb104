package me.ralsarel.activity.message;

import android.view.KeyEvent;
import android.view.View;

class BackspaceListener implements github.ankushsachdeva.emojicon.EmojiconsPopup.OnEmojiconBackspaceClickedListener {
    final MessageActivity messageActivity;

    BackspaceListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Simulates a soft-keyboard delete key press in the input field
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
                0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        // No up event follows. The field removes text at the cursor as it would for a keyboard
        // press.
        messageActivity.inputField.dispatchKeyEvent(event);
    }
}
