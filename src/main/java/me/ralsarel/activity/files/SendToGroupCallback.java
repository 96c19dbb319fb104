/*
 * Callback that turns a picked Group into a message send: it copies the absolute paths of the
 * thumbnail fragment's selected files into an array and passes them with the group to
 * openMessages.
 */
package me.ralsarel.activity.files;

import java.io.File;
import java.util.Collection;

import me.ralsarel.model.Group;
import me.ralsarel.util.Callback;

/**
 * Builds absolute paths from the current selection and opens messages for the group it receives.
 * Paths follow HashMap order, not grid order. Text results are ignored.
 */
class SendToGroupCallback extends Callback {
    final ThumbnailActivity activity;

    SendToGroupCallback(ThumbnailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // A result that is not a Group throws ClassCastException here, before the selection is
        // read.
        Group group = (Group) object;
        Collection<File> files = activity.thumbnailFragment.getSelected().values();
        // Sized from the selection before the loop fills it; an empty selection yields a
        // zero-length array.
        String[] paths = new String[files.size()];
        int i = 0;
        for (File file : files) {
            paths[i] = file.getAbsolutePath();
            i++;
        }
        activity.openMessages(group, paths);
    }

    @Override
    public void onTextResult(String text) {

    }

}
