/*
 * Dialog handler that ends the thumbnails screen with RESULT_OK and an "action" extra of
 * EXIT_GROUP, for the calling activity to act on.
 */
package me.ralsarel.activity.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/* package */ class ExitGroupClickListener implements
		DialogInterface.OnClickListener {

    final MessageThumbnailsActivity activity;

    ExitGroupClickListener(MessageThumbnailsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent i = new Intent();
		i.putExtra("action", "EXIT_GROUP");
		// The result is set before finish() so it reaches the caller.
		activity.setResult(Activity.RESULT_OK, i);

		activity.finish();
	}
}
