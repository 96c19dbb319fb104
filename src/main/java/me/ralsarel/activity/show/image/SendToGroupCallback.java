/*
 * Sends the current page's files to a chosen group by passing the group and the files' absolute
 * paths to openMessages.
 */
package me.ralsarel.activity.show.image;

import java.io.File;
import java.util.Collection;

import me.ralsarel.model.Group;
import me.ralsarel.util.Callback;

class SendToGroupCallback extends Callback {
    final ShowImageActivity activity;

    SendToGroupCallback(ShowImageActivity activity) {
        this.activity = activity;
    }

    /**
     * response must be a Group. The current page's file paths go to openMessages with it.
     */
    @Override
    public void onResult(Object response) {
        Group group = (Group) response;
        Collection<File> files = activity.getShownFiles();
        // Sized from the collection, so an empty page gives an empty array. The paths keep the
        // collection's iteration order.
        String[] filenames = new String[files.size()];

        int i = 0;
        for (File file : files) {
            filenames[i] = file.getAbsolutePath();
            i++;
        }

        activity.openMessages(group, filenames);
    }

    @Override
    public void onTextResult(String response) {

    }
}
