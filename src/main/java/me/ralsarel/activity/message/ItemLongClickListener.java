/*
 * Long-click counterpart of the row click handler, passing its fixed position to the activity.
 */
package me.ralsarel.activity.message;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final MessageAdapter adapter;
    final int position;

    ItemLongClickListener(final MessageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.onMessageLongClick(position);
		// Returning true consumes the long press so no ordinary click follows it.
		return true;
	}
}
