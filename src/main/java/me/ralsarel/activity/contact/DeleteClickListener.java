/*
 * Click handler for a sent request's delete button that reports its invitation to the shared
 * RequestActionListener with the action string "delete".
 */
package me.ralsarel.activity.contact;

import android.view.View;

import me.ralsarel.model.Invitation;

final class DeleteClickListener implements View.OnClickListener {
	final RequestActionListener listener;
	final Invitation request;

	DeleteClickListener(RequestActionListener listener, Invitation request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void onClick(View v) {
		listener.onRequestAction(request, "delete");
	}
}
