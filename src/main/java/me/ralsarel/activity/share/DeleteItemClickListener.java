/*
 * Confirms a swipe delete on the share list. The row is read from the screen's items when the
 * dialog button is pressed, and only a Group row starts leaving that share.
 */
package me.ralsarel.activity.share;

import android.content.DialogInterface;

import com.parse.ParseObject;

import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.Group;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final ShareFragment screen;
    final int position;

    DeleteItemClickListener(ShareFragment screen, int position) {
        this.screen = screen;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ParseObject item = screen.items.get(position);

        if (item instanceof Group) {
            screen.activity.showLoading();
            final Group group = (Group)item;

            // Leaving runs on the shared executor, off the calling thread; rows of any other type
            // do nothing.
            MediaFileManager.executor.submit(new LeaveShareRunnable(this, group));
        }
    }
}
