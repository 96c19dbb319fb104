/*
 * Runs once a group has been created: groups are reloaded locally so the new one shows, and with
 * openChat set the result is taken as the Group and its messages open.
 */
package me.ralsarel.activity.share;

import me.ralsarel.model.Group;
import me.ralsarel.util.Callback;

/**
 * When openChat is true, the created group is opened with the given files.
 */
class ShareCallback extends Callback {
    final ShareFragment owner;
    final boolean openChat;
    final String[] files;

    ShareCallback(ShareFragment shareFragment, boolean openChat, String[] files) {
        owner = shareFragment;
        this.openChat = openChat;
        this.files = files;
    }

    @Override
    public void onResult(Object result) {

        owner.loadGroups(null);
        if (openChat) {
            // Stored as selectedGroup so that refreshGroup can refetch it later.
            owner.selectedGroup = (Group) result;
            owner.openMessage(owner.selectedGroup, files);
        }
    }

    @Override
    public void onTextResult(String text) {

    }
}
