/*
 * Long-press handler on the contact list that lets the fragment decide what to offer for the
 * pressed row.
 */
package me.ralsarel.activity.contact;

import android.view.View;
import android.widget.AdapterView;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FriendListFragment fragment;

    ContactItemLongClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The fragment's boolean is returned unchanged, so it decides whether Android treats the
        // long press as consumed.
        return fragment.confirmDelete(position);
    }
}
