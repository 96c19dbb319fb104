/*
 * Receives an invitation along with the action string sent by the clicked button.
 */
package me.ralsarel.activity.contact;

import me.ralsarel.model.Invitation;

public interface RequestActionListener {
	public void onRequestAction(Invitation request, String action);
}
