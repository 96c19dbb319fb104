/*
 * Follows one photo through the vault against running Parse and S3 servers.
 * MediaFileManager.processFile encrypts and uploads it, Downloader brings the encrypted bytes back
 * for decryption with the account's keys, and FileMeta.deleteFiles removes the local file, both S3
 * objects and the record. The upload finishes in the background, so the test polls
 * FileMeta.isCached while idling the main looper before it checks S3.
 */
package me.ralsarel.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.AmazonS3Exception;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ralsarel.SocialTestSupport;
import me.ralsarel.app.App;
import me.ralsarel.config.ConfigHolder;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.mediafiles.Downloader;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.s3.S3Storage;

/**
 * A photo goes into the vault (encrypted, uploaded, recorded), comes back from S3 and is deleted
 * again, against the Parse and S3 stand-ins (bash stubs/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class VaultFilesTest {

    /**
     * Asks S3 for the object's metadata. A 404 means absent, and any other S3 error is rethrown so
     * that a failing server never reads as a deleted object.
     */
    private static boolean inS3(String key) {
        AmazonS3 s3 = S3Storage.getTransferManager().getAmazonS3Client();
        try {
            s3.getObjectMetadata(ConfigHolder.getConfig().getBucketName(), key);
            return true;
        } catch (AmazonS3Exception e) {
            if (e.getStatusCode() == 404) return false;
            throw e;
        }
    }

    @Test
    public void photoIsEncryptedUploadedRestoredAndDeleted() throws Exception {
        // The shadow MimeTypeMap has no mapping for jpg until this call, which lets photo.jpg
        // resolve to image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        SocialTestSupport.newAccount(SocialTestSupport.freshEmail(), "vault-secret");
        AccountManager.generateKeys("vault-secret");
        File photo = new File(App.getInstance().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 64x48 bitmap compressed to JPEG at quality 90 gives a small but real image
            // file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        File encrypted = MediaFileManager.processFile(photo, null);
        // The encrypted file's name is the key used for FileMeta, for the S3 object and for the
        // thumbnail name.
        String key = encrypted.getName();
        // Up to 1500 rounds of 20 ms, about 30 s in all.
        for (int i = 0; i < 1500 && !FileMeta.isCached(key); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no FileMeta for the upload", FileMeta.isCached(key));
        assertTrue(inS3(key));
        assertTrue(inS3(MediaFileManager.getThumbnailName(key)));

        File downloaded = new File(App.getInstance().getCacheDir(), "downloaded");
        Downloader.download(key, downloaded, null).waitForCompletion();
        File plain = new File(App.getInstance().getCacheDir(), "plain.jpg");
        // With a null password, both keys come from what generateKeys left in memory.
        Encryption.decryptFile(downloaded, plain, AccountManager.getSymmetricKey(null), AccountManager.getPubKey());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(plain.toPath()));

        AccountManagerTest.Answer answer = new AccountManagerTest.Answer();
        FileMeta.deleteFiles(Collections.singletonList(encrypted), answer);
        assertNull(answer.await().error);
        assertFalse(encrypted.exists());
        assertFalse(inS3(key));
        assertFalse(inS3(MediaFileManager.getThumbnailName(key)));
        // No FileMeta records remain for the deleted file.
        assertEquals(0, FileMeta.queryByFiles(Collections.singletonList(encrypted)).size());
    }
}
