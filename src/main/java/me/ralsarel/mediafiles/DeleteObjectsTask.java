/*
 * Runs one prepared S3 multi-object delete on whatever thread executes it; ShareManager.deleteItem
 * submits it to MediaFileManager.executor after removing the local copies.
 */
package me.ralsarel.mediafiles;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;

final class DeleteObjectsTask
        implements Runnable {
    final AmazonS3 s3Client;
    final DeleteObjectsRequest request;

    DeleteObjectsTask(AmazonS3 s3Client, DeleteObjectsRequest request) {
        this.s3Client = s3Client;
        this.request = request;
    }

    @Override
    public void run() {
        s3Client.deleteObjects(request);
    }
}
