/*
 * Item click listener on FriendListFragment's list that calls toggleSelection with the tapped
 * position and nothing else; the clicked view and row id are not used.
 */
package me.ralsarel.activity.contact;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the raw list position, counting header and request rows; the fragment converts it.
 */
class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListFragment fragment;

    FriendItemClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.toggleSelection(position);
    }
}
