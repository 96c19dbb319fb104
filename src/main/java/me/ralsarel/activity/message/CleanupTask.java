package me.ralsarel.activity.message;

import android.os.AsyncTask;

import me.ralsarel.mediafiles.ShareManager;

/* package */ class CleanupTask extends AsyncTask<Void, Void, Void> {

    final MessageThumbnailsActivity activity;

    CleanupTask(MessageThumbnailsActivity activity) {
        this.activity = activity;
    }

	/**
	 * Leaving the share runs off the main thread; onGroupExited runs on the main thread
	 * afterwards.
	 */
	@Override
	protected Void doInBackground(Void... params) {

		ShareManager.leaveShare(activity.group);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		
		activity.onGroupExited();
	}
}
