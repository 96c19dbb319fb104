/*
 * Once selectedGroup has been refetched from the server, pins it to the local datastore, clears
 * the selection and reloads groups locally; a fetch error returns early, keeping the selection and
 * skipping the reload.
 */
package me.ralsarel.activity.share;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class PinGroupCallback implements GetCallback<ParseObject> {
    final ShareFragment owner;

    PinGroupCallback(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (e != null) {
            e.printStackTrace();
            return;
        }

        try {
            owner.selectedGroup.pin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        owner.selectedGroup = null;
        owner.loadGroups(null);
    }
}
