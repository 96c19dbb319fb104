/*
 * When run, posts a FilesMovedEvent on the default EventBus. The image screen passes it to the
 * album picker so it runs after files are moved.
 */
package me.ralsarel.activity.show.image;

import de.greenrobot.event.EventBus;
import me.ralsarel.event.FilesMovedEvent;

class RefreshRunnable implements Runnable {
    final ShowImageActivity activity;

    RefreshRunnable(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new FilesMovedEvent());
    }
}
