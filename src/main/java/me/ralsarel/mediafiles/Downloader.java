/*
 * Starts an S3 download of one key from the configured bucket into a local file. The caller's
 * listener is wrapped so that completion also posts a FileDownloadedEvent.
 */
package me.ralsarel.mediafiles;

import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.Download;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;

import java.io.File;

import me.ralsarel.config.ConfigHolder;
import me.ralsarel.s3.S3Storage;

/**
 * Downloads files from AWS S3.
 */
public class Downloader {

    /**
     * Returns the Download right away without waiting, because the transfer runs inside the
     * TransferManager. The listener may be null, since the wrapper skips a null listener.
     */
    public static Download download(String key, File file, ProgressListener listener) {
        TransferManager tm = S3Storage.getTransferManager();
        Download download = tm.download(ConfigHolder.getConfig().getBucketName(), key, file);
        attachProgressListener(download, file, listener);
        return download;
    }

    private static void attachProgressListener(Download download,
                                               File file,
                                               ProgressListener listener) {
        ProgressListener progressListener = new DownloadProgressListener(file, listener);
        download.addProgressListener(progressListener);
    }
}
