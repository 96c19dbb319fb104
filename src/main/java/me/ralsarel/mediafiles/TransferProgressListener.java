/*
 * Forwards every upload progress event for a share message to ShareManager.onTransferProgress,
 * which adds the transferred bytes to the message and posts a MessageProgressEvent.
 */
package me.ralsarel.mediafiles;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import me.ralsarel.model.Message;

final class TransferProgressListener
        implements ProgressListener {
    final Message share;

    TransferProgressListener(Message share) {
        this.share = share;
    }

    @Override
    public void progressChanged(ProgressEvent progressEvent) {
        ShareManager.onTransferProgress(share, progressEvent);
    }
}
