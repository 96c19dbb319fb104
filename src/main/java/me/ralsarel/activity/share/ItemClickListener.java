/*
 * Forwards list row taps to ShareFragment.onItemSelected by position; the view and row id are
 * ignored, so the position must index the fragment's items list.
 */
package me.ralsarel.activity.share;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final ShareFragment owner;

    ItemClickListener(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.onItemSelected(position);
    }
}
