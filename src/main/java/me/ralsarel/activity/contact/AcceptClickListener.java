/*
 * Click handler for a received request's accept button that reports its invitation to the shared
 * RequestActionListener with the action string "accept".
 */
package me.ralsarel.activity.contact;

import android.view.View;

import me.ralsarel.model.Invitation;

final class AcceptClickListener implements View.OnClickListener {
	final RequestActionListener listener;
	final Invitation request;

	AcceptClickListener(RequestActionListener listener, Invitation request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void onClick(View v) {
		listener.onRequestAction(request, "accept");
	}
}
