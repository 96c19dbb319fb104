/*
 * Turns the emoji popup's backspace button into a simulated soft-keyboard delete key sent to the
 * activity's input field.
 */
package me.ralsarel.activity.message;

import android.view.KeyEvent;
import android.view.View;

/* package */ class BackspaceClickListener implements github.ankushsachdeva.emojicon.EmojiconsPopup.OnEmojiconBackspaceClickedListener {

    final MessageActivity activity;

    BackspaceClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Only an ACTION_DOWN for KEYCODE_DEL is dispatched, with no matching key-up event.
		KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		activity.inputField.dispatchKeyEvent(event);
	}
}
