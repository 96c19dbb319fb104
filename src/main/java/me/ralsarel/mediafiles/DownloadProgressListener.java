package me.ralsarel.mediafiles;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import java.io.File;

import me.ralsarel.event.FileDownloadedEvent;

/**
 * On completion, passes a FileDownloadedEvent for the file to EventBus.getDefault().post before forwarding. Other
 * events are only forwarded, and a null listener is skipped.
 */
final class DownloadProgressListener
        implements ProgressListener {
    final File file;
    final ProgressListener listener;

    DownloadProgressListener(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void progressChanged(ProgressEvent progressEvent) {
        if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
            de.greenrobot.event.EventBus.getDefault().post(new FileDownloadedEvent(file));
        }
        if (listener != null) {
            listener.progressChanged(progressEvent);
        }
    }
}
