/*
 * Receives a new group name and, when the network is available, encrypts it into the group with
 * the group's key. It then saves the group in the background and starts the rename notice.
 */
package me.ralsarel.activity.message;

import me.ralsarel.model.GroupKey;
import me.ralsarel.util.Callback;

/* package */ class SaveGroupCallback extends Callback {

    final MessageThumbnailsActivity activity;

    SaveGroupCallback(MessageThumbnailsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResult(final Object obj) {

		// With no network nothing is saved and nothing is shown.
		if (activity.isNetworkAvailable()) {

			activity.showLoading();

			final String groupName = (String) obj;
			final byte[] symKey = GroupKey.getSymKey(activity.group);
			activity.group.setNameEncrypted(groupName, symKey);
			activity.group.saveInBackground(new SaveDoneCallback(this));

			activity.renameGroup(groupName);
		}
	}

	@Override
	public void onTextResult(String text) {
	}
}
