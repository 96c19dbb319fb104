/*
 * Records a group rename as a system message in the background. It builds a share item from the
 * new name and the group, marks it CHANGE_GROUP_NAME, and sets its local path to the notification
 * text. It then saves it and posts a NewMessageEvent on the default EventBus.
 */
package me.ralsarel.activity.message;

import android.os.AsyncTask;

import me.ralsarel.event.NewMessageEvent;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Message;

/* package */ class RenameGroupTask extends AsyncTask<Void, Void, Void> {

    final MessageThumbnailsActivity activity;
    final String groupName;

    RenameGroupTask(MessageThumbnailsActivity activity, String groupName) {
        this.activity = activity;
        this.groupName = groupName;
    }

	@Override
	protected Void doInBackground(Void... params) {
		try {
			final Message m = ShareManager.createShareItem(
					null, groupName, activity.group);

			m.setSystem("CHANGE_GROUP_NAME");
			m.setLocalPath(ShareManager.buildNotificationText(m));

			Message.pinAndSave(m);

			de.greenrobot.event.EventBus.getDefault().post(new NewMessageEvent(m));
		} catch (Exception e1) {
			// Any failure is only printed, and no event is posted.
			e1.printStackTrace();
		}
		
		return null;
	}
}
