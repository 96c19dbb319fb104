/*
 * Turns local files into encrypted copies and keeps them in step with S3 and Parse metadata.
 * processFile is the core path. It names a file from a hash, writes an encrypted 160×160 thumbnail
 * and the encrypted file, starts uploads through uploadFile and uploadToS3, then stores a medium
 * thumbnail or an encrypted transcoded video. Before sign-in, backupFile wraps files with a
 * one-off AES key; processPendingFiles and restoreFromBackup later feed them through processFile.
 * loadDecryptedBitmap reads files back, downloading and caching as needed.
 */
package me.ralsarel.mediafiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.parse.ParseACL;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import me.ralsarel.app.App;
import me.ralsarel.binary.FfmpegBinary;
import me.ralsarel.cloud.PendingUploads;
import me.ralsarel.config.ConfigHolder;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.crypto.RsaKeys;
import me.ralsarel.event.EncryptFailedEvent;
import me.ralsarel.event.FileProcessedEvent;
import me.ralsarel.event.ThumbnailSavedEvent;
import me.ralsarel.model.Album;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.FileMeta;
import me.ralsarel.s3.S3Storage;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Hashing;
import me.ralsarel.util.Logger;
import me.ralsarel.util.ScreenUtil;
import me.ixvalix.moreimages.media.BitmapScaler;
import me.ixvalix.moreimages.media.MediaFiles;
import me.ixvalix.moreimages.media.ScaleType;

public class MediaFileManager {

    /**
     * Unbounded cached pool, so every submitted task for a batch runs concurrently with no
     * ordering.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * uploadFile and renewEditedFile both build the thumbnail's S3 key here, so both write the
     * same object. For example, "FileMeta_u_h.jpg" becomes "FileMeta_u_h.jpg_THUMBNAIL".
     */
    public static String getThumbnailName(String filesFileName) {
        return filesFileName + "_THUMBNAIL";
    }

    /**
     * Returns the thumbnail file if the file is image or video, null otherwise.
     * Thumbnail file may exist or not.
     */
    private static File getThumbnailFileIfMedia(File file) {
        // The test runs on the encrypted file, whose name ends with the source extension (see
        // buildFileMetaName).
        File thumbnailFile;
        if (FileUtil.isImage(file)
                || FileUtil.isVideo(file)
                ) {
            thumbnailFile = getThumbnailFile(file.getName());
        } else {
            thumbnailFile = null;
        }

        return thumbnailFile;
    }

    /**
     * Returns at once; each task posts its own FileProcessedEvent when it finishes.
     */
    public static void processFilesAsync(String[] files, Album album, boolean deleteAfterEncrypt) {
        for (String path : files) {
            FileProcessTask task = new FileProcessTask(path, album, deleteAfterEncrypt);
            executor.submit(task);
        }
    }

    public static void startBackgroundSync() {
        new FileSyncTask().execute();
    }

    /**
     * The hash covers path, modification time and length. The same unchanged file therefore always
     * maps to the same name, which processFile uses to skip work, while an edited file gets a new
     * name. The result has the form FileMeta_<user object id>_<sha1>.<extension>, so a current
     * Parse user is required.
     */
    public static String buildFileMetaName(File file) {
        String hash = Hashing.sha1(
                String.format("%s_%s_%s",
                        file.getAbsolutePath(), file.lastModified(), file.length()));

        return String.format(
                "FileMeta_%s_%s.%s",
                ParseUser.getCurrentUser().getObjectId(),

                hash,

                FileUtil.getExtension(file)
        );
    }

    public static File getFilesFile(String filesFileName) {
        return FileUtil.userFile("FILES", filesFileName);
    }

    public static File getThumbnailFile(String filesFileName) {
        return FileUtil.userFile("THUMBNAILS", filesFileName);
    }

    public static File getMediumThumbnailFile(String filesFileName) {
        return FileUtil.userFile("MEDIUM_THUMBNAILS", filesFileName);
    }

    /**
     * Fits the image within the screen's longest side on both axes. A quality below 0 skips the
     * JPEG round trip. Non-images return null.
     */
    public static Bitmap loadImageThumbnail(File file, int quality) {
        Bitmap bitmap = null;
        if (MediaFiles.isImage(file)) {
            int screenLongestSide = ScreenUtil.getLongestSide();

            bitmap = BitmapScaler.decodeScaledFile(
                    file, screenLongestSide, screenLongestSide, ScaleType.FIT);
            if (quality >= 0 && bitmap != null) {
                Bitmap recompressedBitmap = recompressBitmap(bitmap, quality);
                bitmap.recycle();
                bitmap = recompressedBitmap;
            }
        }

        return bitmap;
    }

    /**
     * Names starting with "Message_" are downloaded if missing and decrypted whole with the given
     * key, with null on any failure. Other files first try the encrypted medium-thumbnail cache,
     * which uses the account key. On a miss, the file is fully decrypted to NORMAL, downscaled to
     * w×h, and encrypted into that cache, so the next call is a cache hit.
     */
    public static Bitmap loadDecryptedBitmap(File file, byte[] symmetricKey, int w, int h) {

        Bitmap bitmap = null;

        byte[] publicKeyBytes = FileMeta.getPublicKey(file.getName());
        if (file.getName().startsWith("Message_")) {
            if (!file.exists()) {
                // we need to download the file first
                try {
                    // waitForCompletion blocks the calling thread until the download ends.
                    Downloader.download(file.getName(), file, null).waitForCompletion();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Removes a partial download, so the exists check above triggers a fresh
                    // download next time instead of decrypting a truncated file.
                    file.delete();  // remove the file if it fails to download
                    return null;
                }
            }

            try {
                bitmap = Encryption.decryptToBitmap(file, symmetricKey, publicKeyBytes);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            File thumbDir = FileUtil.userDir("MEDIUM_THUMBNAILS");

            File thumbnailFile = new File(thumbDir, file.getName());

            byte[] mediumThumbnailKey = AccountManager.getSymmetricKey(null);
            byte[] accountPubKey = AccountManager.getPubKey();

            // medium thumbnail exists
            if (thumbnailFile.exists()) {
                try {
                    return Encryption.decryptToBitmap(thumbnailFile, mediumThumbnailKey, accountPubKey);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            Logger.log("file exist " + file.exists() + " " + file);
            if (!file.exists()) {
                try {
                    Downloader.download(file.getName(), file, null).waitForCompletion();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            File normalDir = FileUtil.userDir("NORMAL");
            File decryptedFile = new File(normalDir, file.getName());
            try {
                Encryption.decryptFile(file, decryptedFile, symmetricKey, publicKeyBytes);
                if (decryptedFile.exists()) {

                    // decrypted successfully, return the downsampled version

                    Bitmap downscaledBitmap =
                            BitmapScaler.decodeScaledFile(decryptedFile, w, h, ScaleType.FIT);

                    // The plain copy is removed as soon as the scaled bitmap is decoded.
                    decryptedFile.delete();

                    Encryption.encryptBitmap(downscaledBitmap, thumbnailFile, mediumThumbnailKey);

                    return downscaledBitmap;
                }
            } catch (Exception ex) {
                ex.printStackTrace();


                // try download again
                try {
                    // Fetches the encrypted file again so a later call can retry; this call still
                    // returns null, because bitmap is never set on this branch.
                    Downloader.download(file.getName(), file, null).waitForCompletion();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }

            // Clears any plain output a failed decryption left behind.
            if (decryptedFile.exists()) {
                decryptedFile.delete();
            }

        }

        return bitmap;
    }

    /**
     * Encodes to JPEG at quality (0–100) and decodes again, so the result carries JPEG loss. The
     * input is not recycled here; loadImageThumbnail does that.
     */
    public static Bitmap recompressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] byteArray = out.toByteArray();
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Medium thumbnail is encrypted by the same key as the account.
     */
    public static void saveMediumThumbnail(Bitmap original, String filesFileName) {
        // A null bitmap writes nothing. A failed encryption deletes the output so no broken cache
        // file remains.
        byte[] mediumThumbnailKey = AccountManager.getSymmetricKey(null);
        if (original != null) {
            File mediumThumbnailFile = MediaFileManager.getMediumThumbnailFile(filesFileName);
            try {
                Encryption.encryptBitmap(original, mediumThumbnailFile, mediumThumbnailKey);
            } catch (Exception e) {
                e.printStackTrace();
                mediumThumbnailFile.delete();
            }
        }
    }

    /**
     * Returns null when the input is null or missing. The output goes to NORMAL as "C" plus the
     * input name. "-y" lets ffmpeg overwrite the empty file that createNewFile made. The scale
     * filter sets the width to 640 and the height to the aspect-kept height rounded down to even,
     * so 1920×1080 becomes 640×360. transpose=1 then turns it into 360×640. A non-zero exit
     * deletes the output and throws.
     */
    public static File transcodeVideo(File video) throws IOException, InterruptedException {
        File ret = null;

        if (video != null && video.exists()) {
            File normalDir = FileUtil.userDir("NORMAL");
            String outputName = String.format("%s%s",
                    "C", video.getName());

            ret = new File(normalDir, outputName);
            ret.createNewFile();

            FfmpegBinary.install(App.getInstance(), false);

            // copy the audio and re-encode the video, resized
            int status = FfmpegBinary.execCommand(FfmpegBinary.getBinaryPath(), "-y",
                    "-i", video.getAbsolutePath(), "-c:a", "copy", "-vsync", "2", "-preset", "veryfast",
                    "-vf", "scale=640:trunc(ow/a/2)*2,transpose=1", ret.getAbsolutePath());
            if (status != 0) {
                ret.delete();
                throw new IOException("ffmpeg exited with " + status);
            }
        }

        return ret;
    }


    /**
     * For videos the medium "thumbnail" is this whole transcoded file, encrypted with the account
     * key; a null or missing input writes nothing.
     */
    public static void saveMediumThumbnailFile(File fileToEncrypt, String filesFileName)
            throws IOException {
        if (fileToEncrypt != null && fileToEncrypt.exists()) {
            Encryption.encryptFile(fileToEncrypt,
                    FileUtil.userFile("MEDIUM_THUMBNAILS", filesFileName),
                    AccountManager.getSymmetricKey(null));
        }
    }

    /**
     * Returns null only when the source is missing; otherwise it returns the encrypted file's path
     * even if encryption failed. An existing encrypted file means this exact source was already
     * done, so only the event is posted.
     */
    public static File processFile(File fileToProcess, Album album) {
        File encryptedFile = null;
        if (fileToProcess.exists()) {
            String filesFileName = buildFileMetaName(fileToProcess);

            encryptedFile = getFilesFile(filesFileName);
            if (encryptedFile.exists()) {
                // file already exist
                de.greenrobot.event.EventBus.getDefault().post(new FileProcessedEvent(encryptedFile));
            } else {

                // A null result skips the small thumbnail, and processing goes on.
                Bitmap thumbnailBitmap = MediaFiles.loadThumbnail(fileToProcess, 160, 160);

                byte[] symmetricKey = AccountManager.getSymmetricKey(null);
                if (thumbnailBitmap != null) {
                    File thumbnailFile = getThumbnailFile(filesFileName);

                    try {
                        // The thumbnail is written before uploadFile runs, so that upload can
                        // include it.
                        Encryption.encryptBitmap(thumbnailBitmap, thumbnailFile, symmetricKey);
                        de.greenrobot.event.EventBus.getDefault().post(new ThumbnailSavedEvent(thumbnailFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                        de.greenrobot.event.EventBus.getDefault().post(new EncryptFailedEvent(thumbnailFile));
                        // Deleted so uploadToS3, which skips missing files, never uploads a
                        // partial thumbnail.
                        thumbnailFile.delete();
                    }
                }

                try {
                    Encryption.encryptFile(fileToProcess, encryptedFile, symmetricKey);
                    uploadFile(encryptedFile, album);
                } catch (Exception e) {
                    e.printStackTrace();
                    de.greenrobot.event.EventBus.getDefault().post(new EncryptFailedEvent(encryptedFile));
                }
                // one FileProcessedEvent per file, also a failed one (HomeActivity counts them down)
                de.greenrobot.event.EventBus.getDefault().post(new FileProcessedEvent(encryptedFile));

                // The medium version is made after FileProcessedEvent, so listeners counting
                // events do not wait on it.
                if (FileUtil.isImage(fileToProcess)) {
                    // make medium thumbnail
                    Bitmap original = loadImageThumbnail(fileToProcess, -1);

                    saveMediumThumbnail(original, filesFileName);


                } else if (FileUtil.isVideo(fileToProcess)) {
                    // make medium thumbnail
                    try {
                        File transcodedVideoFile = transcodeVideo(fileToProcess);
                        saveMediumThumbnailFile(transcodedVideoFile, filesFileName);
                        // The plain transcoded video is removed once its encrypted copy exists.
                        transcodedVideoFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        }

        return encryptedFile;
    }

    /**
     * After an edit of an image: its thumbnail and medium thumbnail are made again from it, and
     * the file and its thumbnail go over their S3 objects.
     */
    public static void renewEditedFile(File encryptedFile, byte[] symmetricKey) throws IOException {
        // The encrypted file is decrypted with the given key, but the new thumbnails use the
        // account key.
        String filesFileName = encryptedFile.getName();
        File decFile = FileUtil.userFile("NORMAL", filesFileName);
        Encryption.decryptFile(encryptedFile, decFile, symmetricKey, FileMeta.getPublicKey(filesFileName));
        File thumbnailFile = getThumbnailFile(filesFileName);
        try {
            Encryption.encryptBitmap(MediaFiles.loadThumbnail(decFile, 160, 160), thumbnailFile,
                    AccountManager.getSymmetricKey(null));
            saveMediumThumbnail(loadImageThumbnail(decFile, -1), filesFileName);
        } finally {
            decFile.delete();  // the plain copy never stays
        }

        // Reached only when the thumbnail step did not throw. The uploads start without a listener
        // and are not awaited.
        String bucketName = ConfigHolder.getConfig().getBucketName();
        uploadToS3(bucketName, getThumbnailName(filesFileName), thumbnailFile, null);
        uploadToS3(bucketName, filesFileName, encryptedFile, null);
    }

    public static void uploadFile(File encryptedFile, Album album) {
        // Files whose FileMeta is already cached are not uploaded again.
        String key = encryptedFile.getName();
        if (!FileMeta.isCached(key)) {
            // mark the file as pending upload
            if (album == null) {
                // The pending entry, with "" for no album, is recorded before the upload starts,
                // so an interrupted upload stays listed.
                PendingUploads.addPendingUpload(key, "");
            } else {
                PendingUploads.addPendingUpload(key, album.getObjectId());
            }

            String bucketName = ConfigHolder.getConfig().getBucketName();

            // upload thumbnail if exist

            File thumbnailFile = getThumbnailFileIfMedia(encryptedFile);
            if (thumbnailFile != null) {
                uploadToS3(bucketName, getThumbnailName(key), thumbnailFile, null);
            }

            // Only the main file gets S3UploadListener; the thumbnail upload has no listener.
            uploadToS3(bucketName, key, encryptedFile, new S3UploadListener(key, encryptedFile, album));
        }
    }

    public static Upload uploadToS3(
            final String bucketName,
            final String key,
            final File encryptedFile,
            final ProgressListener listener) {
        // start upload to s3
        final Upload ret;
        // A missing file returns null and starts nothing. Otherwise the transfer runs in the
        // background, and the listener is wrapped even when it is null.
        if (!encryptedFile.exists()) {
            ret = null;
        } else {
            ret = S3Storage.getTransferManager().upload(bucketName, key, encryptedFile);
            attachProgressListener(ret, encryptedFile, listener);
        }
        return ret;
    }

    private static void attachProgressListener(Upload upload, File encryptedFile,
                                               final ProgressListener listener) {
        upload.addProgressListener(new FileProgressListener(encryptedFile, listener));
    }

    static void saveFileMetadata(String key, File encryptedFile, Album album) {

        // The metadata stores the current user, the key, and the encrypted size. A null album
        // removes the "album" field. The ACL gives access to the current user alone. The object is
        // pinned locally, then saved whenever Parse can reach the server.
        if (!FileMeta.isCached(key)) {
            // update file metadata
            FileMeta fileMeta = new FileMeta();
            ParseUser currentUser = ParseUser.getCurrentUser();

            fileMeta.setUser(currentUser);
            fileMeta.setKey(key);
            fileMeta.setSize(encryptedFile.length());

            if (album == null) {
                fileMeta.remove("album");
            } else {
                fileMeta.setAlbum(album);
            }

            fileMeta.setACL(new ParseACL(currentUser));
            FileMeta.pinFile(fileMeta);
            fileMeta.saveEventually();
        }
    }


    public static void saveToGallery(Collection<File> encryptedFiles)
            throws IOException {
        // A null or empty collection does nothing.
        if (encryptedFiles != null && encryptedFiles.size() != 0) {
            File galleryDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            int index = 0;
            String[] filesToAdd = new String[encryptedFiles.size()];

            byte[] myPubKeyBytes = AccountManager.getPubKey();
            byte[] symmetricKey = AccountManager.getSymmetricKey(null);
            for (File file : encryptedFiles) {
                // Names take the form yyyyMMdd_HHmmss_<index>.<extension>. The index keeps names
                // apart when several files are written within the same second.
                String decryptedFilename =
                        String.format("%s_%d.%s",
                                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()),

                                index,
                                FileUtil.getExtension(file)
                        );
                File outputFile = new File(galleryDir, decryptedFilename);
                Encryption.decryptFile(file, outputFile, symmetricKey, myPubKeyBytes);
                filesToAdd[index] = outputFile.getAbsolutePath();
                index++;
            }

            // The media scan makes the decrypted files visible in gallery apps.
            MediaScannerConnection.scanFile(App.getInstance(),
                    filesToAdd, null, null);

        }

    }


    public static void backupFile(File file) {
        try {
            // With no account symmetric key yet, the file is encrypted with a fresh AES key into
            // BEFORE_SIGN_IN. That AES key, RSA-OAEP-encrypted with the account public key, goes
            // under the same name in BEFORE_SIGN_IN_KEYS. With a key, the file is processed
            // directly. Errors are only printed.
            if (AccountManager.getSymmetricKey(null) == null) {
                String name = file.getName();

                byte[] aesKey = Encryption.generateAesKey();

                File backupFile = FileUtil.userFile("BEFORE_SIGN_IN", name);
                File backupKeyFile = FileUtil.userFile("BEFORE_SIGN_IN_KEYS", name);
                Encryption.encryptFile(file, backupFile, aesKey);

                byte[] encryptedAesKey =
                        Encryption.rsaEncryptOaep(
                                aesKey, RsaKeys.parsePublicKey(
                                        AccountManager.getPubKey()));

                FileUtil.writeBytes(backupKeyFile, new byte[][]{encryptedAesKey});
            } else {
                MediaFileManager.processFile(file, null);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every backup is restored concurrently on the shared executor.
     */
    public static void processPendingFiles() {
        ArrayList<File> backupFiles = new ArrayList<File>();
        FileUtil.collectFiles(FileUtil.userDir("BEFORE_SIGN_IN"), backupFiles);

        if (backupFiles.size() != 0) {
            for (File file : backupFiles) {
                RestoreBackupRunnable restoreRunnable = new RestoreBackupRunnable(file);

                executor.submit(restoreRunnable);
            }
        }
    }

    /**
     * Unwraps the AES key with the account private key and decrypts the backup to NORMAL. It then
     * processes that copy like a new file and deletes the plain copy, the backup and its key file.
     * If any step throws, the backup and key stay for a later retry.
     */
    public static void restoreFromBackup(File backupFile) {
        String filesFileName = backupFile.getName();
        File keyFile = FileUtil.userFile("BEFORE_SIGN_IN_KEYS", filesFileName);
        try {
            byte[] aesKey = Encryption.rsaDecryptOaep(
                    FileUtil.readBytes(keyFile),
                    RsaKeys.parsePrivateKey(
                            AccountManager.getPrivateKey(null)));

            File decFile = FileUtil.userFile("NORMAL", filesFileName);
            Encryption.decryptFile(backupFile, decFile, aesKey, null);

            MediaFileManager.processFile(decFile, null);

            decFile.delete();

            backupFile.delete();
            keyFile.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
