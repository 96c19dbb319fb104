/*
 * Opens the soft keyboard for one EditText when run; BaseActivity.showKeyboard posts it 50 ms
 * after asking that view for focus.
 */
package me.ralsarel.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class FocusKeyboardRunnable implements Runnable {
    final BaseActivity activity;
    final EditText editText;

    FocusKeyboardRunnable(BaseActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        InputMethodManager keyboard = (InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(editText, 0);
    }
}
