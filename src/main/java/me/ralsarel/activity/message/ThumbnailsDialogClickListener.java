package me.ralsarel.activity.message;

import android.content.DialogInterface;

/* package */ class ThumbnailsDialogClickListener implements
		DialogInterface.OnClickListener {

    final MessageThumbnailsActivity activity;

    ThumbnailsDialogClickListener(MessageThumbnailsActivity activity) {
        this.activity = activity;
    }

	/**
	 * Every button starts cleanup, since the pressed button index is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.startCleanup();
	}
}
