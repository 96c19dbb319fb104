package me.ralsarel.activity;

import android.os.AsyncTask;

import com.parse.ParseUser;

import java.util.List;

import me.ralsarel.R;
import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ralsarel.util.Callback;

/**
 * Finds or creates the group off the main thread. It then hides the loading overlay and hands the
 * group to the listener on the main thread, or shows an error if none could be made.
 */
class FindOrCreateGroupTask extends AsyncTask {

    private final BaseActivity activity;
    private final List friends;
    private final String groupName;
    private final Callback listener;
    private Group result = null;

    FindOrCreateGroupTask(BaseActivity context, List friends, String groupName, Callback listener) {
        this.activity = context;
        this.friends = friends;
        this.groupName = groupName;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
             /*
            reuse an existing group with exactly the same members,
            else create a new group
             */
        boolean matchFound = false;
        try {
            List<Group> groups = GroupKey.getGroups(true);
            if (groups != null && groups.size() > 0) {
                for (Group g : groups) {
                    List<ParseUser> gf = g.getMembers();
                    // Checking containsAll both ways compares members as sets. Order and
                    // duplicates are ignored, and matching relies on ParseUser equality.
                    if (gf.containsAll(friends) && friends.containsAll(gf)) {
                        result = g;
                        matchFound = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A failed lookup is only printed. The task then falls through and creates a new
            // group.
            e.printStackTrace();
        }
        if (!matchFound) {
            result = Group.create(groupName, friends);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.hideLoading();
        if (result == null) {
            activity.showError(R.string.error_touch);
        } else if (listener != null) {
            listener.onResult(result);
        }
    }
}
