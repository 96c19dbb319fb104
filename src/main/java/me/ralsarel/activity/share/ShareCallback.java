package me.ralsarel.activity.share;

import me.ralsarel.model.Group;
import me.ralsarel.util.Callback;

/**
 * refresh holds the openChat flag. When it is true, the created group is opened with the given
 * files.
 */
class ShareCallback extends Callback {
    final ShareFragment owner;
    final boolean refresh;
    final String[] files;

    ShareCallback(ShareFragment shareFragment, boolean openChat, String[] strings) {
        owner = shareFragment;
        refresh = openChat;
        files = strings;
    }

    @Override
    public void onResult(Object result) {

        // Groups reload in both cases so that the new group appears in the list.
        owner.loadGroups(null);
        if (refresh) {
            owner.selectedGroup = (Group) result;
            owner.openMessage(owner.selectedGroup, files);
        }
    }

    @Override
    public void onTextResult(String text) {

    }
}
