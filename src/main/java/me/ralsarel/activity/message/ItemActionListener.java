package me.ralsarel.activity.message;

import android.view.View;

/**
 * Click handler for the remove icon; it resends the message at its fixed position.
 */
class ItemActionListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final int position;

    ItemActionListener(final MessageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View v) {
		adapter.activity.resendMessage(position);
	}
}
