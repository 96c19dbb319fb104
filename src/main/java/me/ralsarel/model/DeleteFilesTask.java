package me.ralsarel.model;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.app.App;
import me.ralsarel.config.ConfigHolder;
import me.ralsarel.event.ErrorHolder;
import me.ralsarel.event.FilesChangedEvent;
import me.ralsarel.s3.S3Storage;
import me.ralsarel.util.Callback;

/**
 * Deletes all S3 objects in one batch, then unpins and deletes the records. If S3 fails, the
 * records are kept, so the delete can be tried again. Any exception posts an ErrorHolder and, when
 * there is a callback, onError via App.getMainHandler().
 */
final class DeleteFilesTask implements Runnable {

    final ArrayList keys;
    final List files;
    final Callback callback;

    DeleteFilesTask(ArrayList keys, List files, Callback cb) {
        this.keys = keys;
        this.files = files;
        this.callback = cb;
    }

    @Override
    public void run() {
        try {
            AmazonS3 client = S3Storage.getTransferManager().getAmazonS3Client();
            String bucket = ConfigHolder.getConfig().getBucketName();
            DeleteObjectsRequest request = new DeleteObjectsRequest(bucket);
            request.setKeys(keys);
            client.deleteObjects(request);

            // unpin from local
            FileMeta.unpinFiles(this.files);

            // delete from Parse
            ParseObject.deleteAll(this.files);

            EventBus.getDefault().post(new FilesChangedEvent()); // notify to update UI

            if (callback != null) {
                App.getMainHandler().post(new DeleteSuccessRunnable(this));
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new ErrorHolder(e));
            if (callback != null) {
                App.getMainHandler().post(new DeleteErrorRunnable(this, e));
            }
        }
    }
}
