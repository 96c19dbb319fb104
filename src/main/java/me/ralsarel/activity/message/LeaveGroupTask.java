/*
 * AsyncTask that leaves the activity's group: doInBackground stores ShareManager.leaveShare's
 * outcome in left, and onPostExecute reads it to choose between onGroupExited and an error
 * message.
 */
package me.ralsarel.activity.message;

import android.os.AsyncTask;

import me.ralsarel.R;
import me.ralsarel.mediafiles.ShareManager;

/* package */ class LeaveGroupTask extends AsyncTask<Void, Void, Void> {

    final MessageThumbnailsActivity activity;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes the background
     * write visible there.
     */
    private boolean left;

    LeaveGroupTask(MessageThumbnailsActivity activity) {
        this.activity = activity;
    }

	/**
	 * Leaving the share runs off the main thread; onGroupExited, or an error if leaving failed,
	 * runs on the main thread afterwards.
	 */
	@Override
	protected Void doInBackground(Void... params) {

		left = ShareManager.leaveShare(activity.group);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		
		if (left) {
			activity.onGroupExited();
		} else {
			activity.showError(R.string.error_touch);
		}
	}
}
