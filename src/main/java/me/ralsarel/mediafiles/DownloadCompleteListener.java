package me.ralsarel.mediafiles;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import java.io.File;

import me.ralsarel.event.MessageDownloadedEvent;
import me.ralsarel.model.Message;

/**
 * Counts bytes for every event. On completion, it sets the file's modification time to the message
 * creation time, marks the message seen and passes a MessageDownloadedEvent to EventBus.getDefault().post.
 */
final class DownloadCompleteListener
        implements ProgressListener {
    final Message share;
    final File file;

    DownloadCompleteListener(Message share, File file) {
        this.share = share;
        this.file = file;
    }

    @Override
    public void progressChanged(ProgressEvent progressEvent) {
        ShareManager.onTransferProgress(share, progressEvent);
        if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
            file.setLastModified(share.getCreatedAt().getTime());
            share.setSeen(true);
            de.greenrobot.event.EventBus.getDefault().post(new MessageDownloadedEvent(share));
        }
    }
}
