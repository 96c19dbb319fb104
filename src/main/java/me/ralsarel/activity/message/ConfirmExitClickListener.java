/*
 * Dialog button listener for MessageThumbnailsActivity's exit confirmation; each click makes one
 * exitGroup call on the held activity, and nothing else happens here.
 */
package me.ralsarel.activity.message;

import android.content.DialogInterface;

/* package */ class ConfirmExitClickListener implements
		DialogInterface.OnClickListener {

    final MessageThumbnailsActivity activity;

    ConfirmExitClickListener(MessageThumbnailsActivity activity) {
        this.activity = activity;
    }

	/**
	 * Every button leaves the group, since the pressed button index is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.exitGroup();
	}
}
