package me.ralsarel.mediafiles;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import java.io.File;

import me.ralsarel.cloud.PendingUploads;
import me.ralsarel.model.Album;

/**
 * Progress listener for an upload to AWS S3. On completion it saves the file metadata and
 * removes the pending upload entry.
 */
final class S3UploadListener
        implements ProgressListener {
    final String key;
    final File file;
    final Album album;

    S3UploadListener(String key, File file, Album album) {
        this.key = key;
        this.file = file;
        this.album = album;
    }

    @Override
    public void progressChanged(ProgressEvent progressEvent) {
        // Only the completion event acts. Other progress events are ignored.
        if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
            MediaFileManager.saveFileMetadata(key, file, album);
            PendingUploads.removePendingUpload(key);
        }
    }
}
