package me.ralsarel.mediafiles;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

import me.ralsarel.config.ConfigHolder;
import me.ralsarel.event.DeleteSharesError;
import me.ralsarel.event.DeleteSharesSuccess;
import me.ralsarel.model.Group;
import me.ralsarel.model.Message;
import me.ralsarel.s3.S3Storage;

/**
 * Deletes the S3 objects, then unpins and deletes the messages, in that order. The first failure
 * stops the later steps, e.g. a failed S3 delete leaves the messages pinned and saved. Success or
 * failure is passed to EventBus.getDefault().post as DeleteSharesSuccess or DeleteSharesError.
 */
final class DeleteSharesTask
        implements Runnable {
    final ArrayList keys;
    final Group owner;
    final List shares;

    DeleteSharesTask(ArrayList keys, Group owner, List shares) {
        this.keys = keys;
        this.owner = owner;
        this.shares = shares;
    }

    @Override
    public void run() {
        try {
            AmazonS3 client = S3Storage.getTransferManager().getAmazonS3Client();
            String bucketName = ConfigHolder.getConfig().getBucketName();
            DeleteObjectsRequest request = new DeleteObjectsRequest(bucketName).withKeys(keys);
            client.deleteObjects(request);
            ParseObject.unpinAll(Message.buildPinName(owner), shares);
            ParseObject.deleteAll(shares);
            de.greenrobot.event.EventBus.getDefault().post(new DeleteSharesSuccess());
        } catch (Exception e) {
            de.greenrobot.event.EventBus.getDefault().post(new DeleteSharesError());
        }
    }
}
