/*
 * TextWatcher for MessageActivity's input field; the before and after hooks stay empty, and
 * onTextChanged hands over the field's whole current text.
 */
package me.ralsarel.activity.message;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes every change of the input field to the activity, which sends the typing state.
 */
class InputTextWatcher implements TextWatcher {

    final MessageActivity activity;

    InputTextWatcher(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after every edit, deletions included, since TextWatcher reports each change here.
        activity.onTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
