/*
 * Click handler bound to one list row position, forwarding taps on the message text or thumbnail
 * to the activity's openMessage.
 */
package me.ralsarel.activity.message;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final int position;

    ItemClickListener(final MessageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View v) {
		adapter.activity.openMessage(position);
	}
}
