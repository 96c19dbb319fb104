/*
 * Runs after groups and friends are loaded, so the friend list leaves out anyone already reached
 * through a two-person group. It then redraws the list and stops the pull-to-refresh spinner.
 */
package me.ralsarel.activity.share;

import com.parse.ParseUser;

import java.util.List;

import me.ralsarel.model.Group;

/**
 * Removes the other member of every two-member group from friends, so that person appears only as
 * the group row. Then the list is rebuilt.
 */
class HideDirectChatFriendsTask implements Runnable {
    final ShareFragment owner;

    HideDirectChatFriendsTask(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void run() {
        List<ParseUser> members;
        ParseUser current = ParseUser.getCurrentUser();
        for (Group group : owner.groups) {
            members = group.getMembers();
            // Groups of any other size leave friends untouched.
            if (members != null && members.size() == 2) {
                for (ParseUser user : members) {
                    // Only members other than the signed-in user are removed. If the current user
                    // is not in the group, both members are removed.
                    if (!user.hasSameId(current)) {
                        owner.friends.remove(user);
                    }
                }
            }
        }

        owner.updateList();
        // Stops the refresh spinner only after the list has been rebuilt.
        owner.refreshLayout.setRefreshing(false);
    }
}
