/*
 * Click handler for a received request's deny button that reports its invitation to the shared
 * RequestActionListener with the action string "deny".
 */
package me.ralsarel.activity.contact;

import android.view.View;

import me.ralsarel.model.Invitation;

final class DenyClickListener implements View.OnClickListener {
	final RequestActionListener listener;
	final Invitation request;

	DenyClickListener(RequestActionListener listener, Invitation request) {
		this.listener = listener;
		this.request = request;
	}
	
	@Override
	public void onClick(View v) {
		listener.onRequestAction(request, "deny");
	}
}
