/*
 * TextWatcher for InviteActivity's email field: only onTextChanged acts, handing the whole current
 * text to filterContacts after each edit.
 */
package me.ralsarel.activity.invite;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contacts below the email field as the user types.
 */
class EmailTextWatcher implements TextWatcher {
    final InviteActivity activity;

    EmailTextWatcher(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the field's full text after the change, not only the edited span, so a deletion
        // also refilters.
        activity.filterContacts(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
