package me.ralsarel.activity.contact;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the raw list position, counting header and request rows; the fragment converts it.
 */
class ContactItemClickListener2 implements AdapterView.OnItemClickListener {
    final ContactListFragment2 fragment;

    ContactItemClickListener2(ContactListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.toggleSelection(position);
    }
}
