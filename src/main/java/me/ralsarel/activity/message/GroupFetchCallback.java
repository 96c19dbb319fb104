package me.ralsarel.activity.message;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import me.ralsarel.util.Logger;

/**
 * Callback that's called after a group is fetched from the parse server.
 */
class GroupFetchCallback implements GetCallback<ParseObject> {
    final MessageActivity activity;
    final String groupId;

    GroupFetchCallback(MessageActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (e != null) {
            // A failed fetch is only logged and leaves the activity unchanged.
            Logger.log("Fetch group failed " + groupId + ": " + e.getMessage());
        }
        else {
            // The typing params are built now that the members are loaded.
            activity.getTypingParams();

            // The title and the timer menu, which waits for the members.
            if (activity.getActionBar() != null) {
                activity.setTitleText(activity.group.getDisplayName());
                activity.invalidateOptionsMenu();
            }
        }
    }
}
