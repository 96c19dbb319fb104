package me.ralsarel.mediafiles;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import java.io.File;

import me.ralsarel.event.FileUploadedEvent;

/**
 * On completion, passes a FileUploadedEvent for the file to EventBus.getDefault().post. Then it forwards every
 * event, completion included, to the wrapped listener unless that is null.
 */
final class FileProgressListener
        implements ProgressListener {
    final File file;
    final ProgressListener listener;

    FileProgressListener(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void progressChanged(ProgressEvent progressEvent) {
        if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
            FileUploadedEvent event = new FileUploadedEvent(file);
            de.greenrobot.event.EventBus.getDefault().post(event);
        }
        if (listener != null) {
            listener.progressChanged(progressEvent);
        }
    }
}
