/*
 * Watches the group name field and, after every edit, passes the whole current text to the
 * activity, which decides whether the confirm item shows.
 */
package me.ralsarel.activity.share;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the confirm item only while a group name is typed.
 */
class NameTextWatcher implements TextWatcher {
    final CreateGroupNameActivity activity;

    NameTextWatcher(CreateGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Receives the full Editable, not the changed range, so the decision covers deletions and
        // pastes as well as typing.
        activity.updateConfirmVisibility(s);
    }
}
