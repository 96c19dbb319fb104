/*
 * Text watcher that calls ContactListFragment.filter with the whole current text from
 * onTextChanged, so each typed or deleted character filters again. The before and after hooks do
 * nothing.
 */
package me.ralsarel.activity.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list on every change of the search text.
 */
class FilterTextWatcher implements TextWatcher {
    final ContactListFragment fragment;

    FilterTextWatcher(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
