/*
 * Shows FriendActivity's Done menu item while at least one user is selected and hides it when the
 * selection is empty.
 */
package me.ralsarel.activity.contact;

import com.parse.ParseUser;

import java.util.HashMap;

class MenuVisibilityListener implements SelectionListener {
	final FriendActivity activity;

	MenuVisibilityListener(FriendActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onSelectionChanged(HashMap<Integer, ParseUser> selectedUsers) {
		if (selectedUsers.size() == 0) {
			activity.doneItem.setVisible(false);
		} else {
			activity.doneItem.setVisible(true);
		}
	}
}
