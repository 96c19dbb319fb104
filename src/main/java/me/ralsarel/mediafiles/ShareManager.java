/*
 * Outgoing shares go through createShareItem and then uploadSharedFile. The message gets a file
 * key, createSharedFile encrypts the local file with the group key into the share folder, and
 * uploadItem pushes the file and its thumbnail to S3 and waits; only then is the message pinned
 * and saved. Incoming shares pass through updateItems, which decrypts text or file names, and
 * downloadItem, whose listeners update bytesDone and mark the message seen. Deletion removes local
 * copies first and hands the S3 keys to MediaFileManager.executor. Every file location is derived
 * from the group id, the file key and whether the message life is positive.
 */
package me.ralsarel.mediafiles;

import android.content.Context;
import android.graphics.Bitmap;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.contact.EmailContacts;
import me.ralsarel.app.App;
import me.ralsarel.config.ConfigHolder;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.event.MessageProgressEvent;
import me.ralsarel.event.LeaveShareError;
import me.ralsarel.event.LeaveShareSuccess;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.FileMeta;
import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ralsarel.model.Message;
import me.ralsarel.s3.S3Storage;
import me.ralsarel.util.DurationFormatter;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Hashing;
import me.ralsarel.util.Logger;
import me.ixvalix.moreimages.media.BitmapScaler;
import me.ixvalix.moreimages.media.MediaFiles;

/**
 * Manages the encrypted files shared in groups:
 * 1. The local storage of shared files in the folders SHARES and SELF_DESTRUCT and of their
 * thumbnails in SHARES_THUMBNAILS and SELF_DESTRUCT_THUMBNAILS.
 * 2. The transfer of shared files between AWS S3 and the local file system.
 * 3. The share messages of a group.
 */
public class ShareManager {
    /**
     * Recognizes the app's own stored files by the substring FileMeta in the name, and a null file
     * counts as not one. createShareThumbnail and createSharedFile use this to choose between
     * re-encrypting from the user key and encrypting plaintext.
     */
    public static boolean isFileMeta(final File file) {
        if (file == null) {
            return false;
        } else {
            return file.getName().contains("FileMeta");
        }
    }

    /**
     * Appends matching files from SHARES/<groupId> and sorts the whole list, including entries
     * already present. A null list is ignored.
     */
    public static void collectSharedFiles(final String groupId, final List<File> files,
                                          String filter) {
        if (files != null) {
            FileUtil.collectFilesOfType(FileUtil.userDir("SHARES/" + groupId),
                    files,
                    filter);
            Collections.sort(files, FileMeta.modifiedComparator());
        }
    }

    /**
     * Throws NullPointerException when group is null. The key must resolve inside the chosen
     * folder, as userFileWithin requires.
     */
    public static File getShareFile(final String fileKey, Group group, boolean selfDestruct) {
        return getShareFileById(fileKey, group.getObjectId(), selfDestruct);
    }

    /**
     * selfDestruct picks SELF_DESTRUCT/<groupId> for self-destructing shares and SHARES/<groupId>
     * otherwise.
     */
    public static File getShareFileById(final String fileKey, final String groupId, boolean selfDestruct) {
        File answer;
        if (!selfDestruct) {
            answer = userFileWithin("SHARES/" + groupId, fileKey);
        } else {
            answer = userFileWithin("SELF_DESTRUCT/" + groupId, fileKey);
        }
        return answer;
    }

    /**
     * Both paths are canonicalized, so a key that resolves outside dir is refused. Appending
     * File.separator stops a sibling such as SHARES/g1x from passing as inside SHARES/g1. A
     * failure to resolve a path is also turned into IllegalArgumentException, so callers face one
     * exception type.
     */
    private static File userFileWithin(final String dir, final String name) {
        File answer = FileUtil.userFile(dir, name);
        try {
            String basePath = FileUtil.userDir(dir).getCanonicalPath();
            if (!answer.getCanonicalPath().startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("File key outside of " + dir + ": " + name);
            }
        } catch (IOException exception) {
            throw new IllegalArgumentException("Cannot resolve file key " + name, exception);
        }
        return answer;
    }

    /**
     * A life above zero marks a self-destructing share, so its file lives under SELF_DESTRUCT; a
     * life of 0 or less uses SHARES.
     */
    public static File getShareFileForItem(Message item) {
        boolean selfDestruct = item.getLife() > 0;
        return getShareFile(item.getFileKey(), item.getGroup(), selfDestruct);
    }

    /**
     * Mirrors getShareFileForItem but uses the thumbnail folders. The thumbnail is named after the
     * message's file key, so the file and its thumbnail differ only by folder.
     */
    public static File getThumbnailFile(Message item) {
        boolean isSelfDestructed = item.getLife() > 0;
        Group group = item.getGroup();
        File answer;
        if (!isSelfDestructed) {
            answer = userFileWithin("SHARES_THUMBNAILS/" + group.getObjectId(),
                    item.getFileKey());
        } else {
            answer = userFileWithin("SELF_DESTRUCT_THUMBNAILS/" + group.getObjectId(),
                    item.getFileKey());
        }
        return answer;
    }

    /**
     * Writes the share thumbnail encrypted with the group key. For a FileMeta source, the existing
     * THUMBNAILS file, encrypted with the user key, is transcoded to the group key; a missing
     * thumbnail is skipped silently. Otherwise a 190 by 190 thumbnail is loaded from the plain
     * file and encrypted. All failures are printed and swallowed, including an
     * IllegalArgumentException for a bad file key.
     */
    public static void createShareThumbnail(File file, Message share) {
        try {
            byte[] key = GroupKey.getSymKey(share.getGroup());
            File shareFile = getThumbnailFile(share);

            if (isFileMeta(file)) {
                byte[] userKey = AccountManager.getSymmetricKey(null);
                File thumbnail = FileUtil.userFile("THUMBNAILS", file.getName());
                if (thumbnail.exists()) {
                    Encryption.transcodeFile(thumbnail, userKey, shareFile, key);
                }
            } else {
                Bitmap thumbnail = MediaFiles.loadThumbnail(file, 190, 190);
                if (thumbnail != null) {
                    Encryption.encryptBitmap(thumbnail, shareFile, key);
                    Logger.log("Encrypt thumbnail " +shareFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Produces the encrypted copy that uploadItem later sends, and returns null on any failure;
     * uploadSharedFile turns that null into a ParseException. A FileMeta source is already
     * encrypted with the user key, so an image is taken from its medium thumbnail, passed through
     * recompressBitmap and encrypted again, and a video reuses the medium thumbnail when one
     * exists.
     */
    private static File createSharedFile(File file,
                                         String fileKey,
                                         Group group,
                                         byte[] key,
                                         boolean selfDestruct) {
        Logger.log("original file: " + file);
        File shareFile = null;
        try {
            shareFile = getShareFile(fileKey, group, selfDestruct);
            if (isFileMeta(file)) { // FileMeta files are decrypted and re-encrypted with the group key
                byte[] userKey = AccountManager.getSymmetricKey(null);

                File mediumThumbnail = MediaFileManager.getMediumThumbnailFile(file.getName());
                if (FileUtil.isImage(file)) {
                    Bitmap bitmap = Encryption.decryptToBitmap(mediumThumbnail,
                            AccountManager.getSymmetricKey(null),
                            AccountManager.getPubKey());
                    Bitmap compressed = MediaFileManager.recompressBitmap(bitmap, 60);
                    bitmap.recycle();
                    Encryption.encryptBitmap(compressed, shareFile, key);
                } else if (FileUtil.isVideo(file)) {
                    if (mediumThumbnail.exists()) {
                        Encryption.transcodeFile(mediumThumbnail, userKey, shareFile, key);
                    } else {
                        Encryption.transcodeFile(file, userKey, shareFile, key);
                    }
                } else {
                    Encryption.transcodeFile(file, userKey, shareFile, key);
                }
            } else {
                if (FileUtil.isImage(file)) {
                    Bitmap bitmap = null;
                    File memesDir = new File(App.getInstance().getFilesDir(),
                            "MEMES");
                    // The check is a substring match on the path, so any file under the app's
                    // MEMES folder is decoded whole instead of being loaded as a thumbnail.
                    if (file.getAbsolutePath().contains(memesDir.getAbsolutePath())) {
                        bitmap = BitmapScaler.decodeFile(file);
                    } else {
                        bitmap = MediaFileManager.loadImageThumbnail(file, 60);
                    }

                    if (bitmap != null) {
                        // The plain bitmap is also kept as the medium thumbnail under the file key
                        // before it is encrypted for the group.
                        MediaFileManager.saveMediumThumbnail(bitmap, fileKey);
                        Encryption.encryptBitmap(bitmap, shareFile, key);
                    }
                } else if (FileUtil.isVideo(file)) {
                    // Videos over 3 * 1024 * 1024 = 3,145,728 bytes are transcoded first. For
                    // example, a 5 MB clip is transcoded and a 2 MB clip is encrypted as it is.
                    boolean needsTranscoding = file.length() > (3 * 1024 * 1024);

                    if (needsTranscoding) {
                        file = MediaFileManager.transcodeVideo(file);
                    }

                    // The finally block deletes the transcoded temporary file even when encryption
                    // fails. It never touches the caller's original, because file is reassigned
                    // only when transcoding ran.
                    try {
                        Encryption.encryptFile(file, shareFile, key);
                    } finally {
                        if (needsTranscoding) {
                            file.delete(); // remove temporary file
                        }
                    }
                } else {
                    Encryption.encryptFile(file, shareFile, key);
                }
            }
            Logger.log("share file : " + shareFile);
        } catch (Exception e) {
            e.printStackTrace();
            shareFile = null;
        }
        return shareFile;
    }

    /**
     * Hashing the absolute path, modification time and length keeps the name the same for an
     * unchanged file, so the same user sharing it twice to one group gets the same key, while an
     * edited file gets a new one. A signed-in user is required, because getCurrentUser is
     * dereferenced without a check.
     */
    public static String buildMessageName(File file, Group group) {
        String hash = Hashing.sha1(String.format("%s_%s_%s",
                file.getAbsolutePath(),
                file.lastModified(),
                file.length()));

        return String.format("Message_%s_%s_%s.%s",
                ParseUser.getCurrentUser().getObjectId(),
                hash,
                group.getObjectId(),
                FileUtil.getExtension(file));
    }

    /**
     * Returns null when there is no signed-in user or no group. Content is kept in plain text as
     * the local path and stored encrypted with the group key; if encryption fails, content stays
     * unset but the message is still returned. A file sets only the key and the plain and
     * encrypted names, and nothing is written or uploaded here.
     */
    public static Message createShareItem(File file, String content, Group group) {
        Message answer = null;
        if (ParseUser.getCurrentUser() != null && group != null) {
            byte[] symKey = GroupKey.getSymKey(group);
            answer = new Message();
            int life = group.getDestruct();
            // Only a positive group destruct time is copied, so ordinary groups leave the message
            // life unset.
            if (life > 0) {
                answer.setLife(life);
            }
            answer.setFrom(ParseUser.getCurrentUser());
            answer.setGroup(group);
            if (content != null) {
                answer.setLocalPath(content);
                try {
                    byte[] msg = Encryption.encryptBytes(content.getBytes("UTF-8"), symKey);
                    answer.setContent(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ParseACL acl = new ParseACL(ParseUser.getCurrentUser());
            // The ACL starts with the sender and then grants read and write to every current group
            // member.
            for (ParseUser user : group.getMembers()) {
                acl.setReadAccess(user, true);
                acl.setWriteAccess(user, true);
            }
            answer.setACL(acl);

            if (file != null) {
                answer.setFileKey(buildMessageName(file, group));
                String filename = file.getName();
                answer.setFileName(filename);
                try {
                    byte[] filebytes = Encryption.encryptBytes(filename.getBytes("UTF-8"), symKey);
                    answer.setEncFileName(filebytes);
                } catch (UnsupportedEncodingException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return answer;
    }

    /**
     * Does nothing when there is no signed-in user or no message. A message without a file key is
     * text only and is simply pinned and saved. Otherwise the encrypted share file is built, its
     * size is recorded, and uploadItem blocks until the uploads finish, throwing
     * InterruptedException if the waiting thread is interrupted.
     */
    public static void uploadSharedFile(File file, Message item) throws ParseException,
            InterruptedException {
        if (ParseUser.getCurrentUser() == null || item == null) {
            return;
        }
        Group group = item.getGroup();
        boolean selfDestruct = item.getLife() > 0;
        byte[] key = GroupKey.getSymKey(group);
        if (item.getFileKey() == null) {
            Message.pinAndSave(item);
        } else {
            // start upload
            File shareFile = createSharedFile(file, item.getFileKey(), group, key, selfDestruct);
            if (shareFile == null) throw new ParseException(ParseException.OTHER_CAUSE, "share file not created");
            item.setSize(shareFile.length());
            uploadItem(item);
        }
    }

    /**
     * Skips the encryption step and assumes the encrypted share file already exists. If it does
     * not, uploadItem does nothing and the message is not saved.
     */
    public static void uploadIfNeeded(Message item) throws ParseException, InterruptedException {
        if (item.getFileKey() == null) {
            Message.pinAndSave(item);
        } else {
            // start upload
            uploadItem(item);
        }
    }

    /**
     * The thumbnail upload starts first with no progress reporting, then the file upload starts
     * with a TransferProgressListener, so both run at the same time. The message is pinned and
     * saved only after both waits return, so a failed upload, which makes waitForCompletion throw,
     * leaves the message unsaved. A missing share file skips everything silently.
     */
    private static void uploadItem(Message item) throws ParseException, InterruptedException {
        String bucketName = ConfigHolder.getConfig().getBucketName();
        String fileKey = item.getFileKey();
        File file = getShareFileForItem(item);
        if (file.exists()) {
            Upload uThumbnail = null;
            File thumb = getThumbnailFile(item);
            if (thumb != null && thumb.exists()) {
                String thumbKey = MediaFileManager.getThumbnailName(fileKey);
                uThumbnail = MediaFileManager.uploadToS3(bucketName, thumbKey, thumb, null);
            }
            Upload u = MediaFileManager.uploadToS3(bucketName, fileKey, file, new TransferProgressListener(item));
            u.waitForCompletion();
            if (uThumbnail != null) {
                uThumbnail.waitForCompletion();
            }
            Message.pinAndSave(item);
        }
    }

    /**
     * Fills the local-only fields from the encrypted ones, but only when the group key is
     * available. A text message without a local path gets one from buildNotificationText for
     * system messages, or otherwise from the decrypted content. A file message gets its plain file
     * name and is marked seen once the share file exists locally.
     */
    public static void updateItemMetadata(Message item) {
        Group group = item.getGroup();
        byte[] symKey = GroupKey.getSymKey(group);
        if (symKey != null) {
            if (item.getContent() != null && item.getLocalPath() == null) {
                if (item.getSystem() != null) { //special system info
                    item.setLocalPath(buildNotificationText(item));
                } else {
                    item.setLocalPath(decryptContent(item));
                }
            } else if (item.getFileKey() != null) {
                File f = getShareFileForItem(item);
                String filename = decryptFileName(item); // might be decrypted already
                item.setFileName(filename);
                if (f.exists()) {
                    item.setSeen(true);
                }
            }
        }
    }

    /**
     * Returns the stored plain file name when there is one. Otherwise it decrypts encFileName with
     * the group key and the sender's pubKey, falling back to the fileName field when no encrypted
     * name exists. A decryption IOException is printed and yields null.
     */
    private static String decryptFileName(Message item) {
        String answer = item.getFileName();
        if (answer == null) {
            byte[] symKey = GroupKey.getSymKey(item.getGroup());
            byte[] enc_filename = item.getEncFileName();
            if (enc_filename != null) {
                try {
                    byte[] plainbytes = Encryption.decryptBytes(enc_filename,
                            symKey,
                            item.getFrom().getBytes("pubKey"));
                    answer = new String(plainbytes, "UTF-8");
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            } else {
                answer = item.getString("fileName");
            }
        }
        return answer;
    }

    /**
     * Decrypts the message content; it also yields the new name for CHANGE_GROUP_NAME. Returns
     * null on IOException.
     */
    private static String decryptContent(Message item) {
        byte[] symKey = GroupKey.getSymKey(item.getGroup());
        String answer = null;
        try {
            byte[] plainbytes = Encryption.decryptBytes(item.getContent(),
                    symKey,
                    item.getFrom().getBytes("pubKey"));
            answer = new String(plainbytes, "UTF-8");
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return answer;
    }

    /**
     * The sender shows as You for the current user and otherwise by the short name taken from the
     * email. For SELF_DESTRUCT, a life of 0 makes duration equal 0s and gives the canceled text,
     * while a life of 30 gives the self-destruct text with 30 seconds formatted. Unknown system
     * values return an empty string.
     */
    public static String buildNotificationText(Message item) {
        String from = item.getFrom().getEmail();
        Context context = App.getInstance();
        if (Message.isFromCurrentUser(item)) {
            from = context.getString(R.string.You);
        } else {
            from = EmailContacts.getShortName(from);
        }
        String answer = "";
        final String destruct = "SELF_DESTRUCT";
        final String duration = item.getLife() + "s";
        final String exit = "EXIT_GROUP";
        final String renamed = "CHANGE_GROUP_NAME";
        String system = item.getSystem();
        if (destruct.equals(system)) {
            if ("0s".equals(duration)) {
                answer = context.getString(R.string.canceled4, from);
            } else {
                answer = context.getString(R.string.self_destruct,
                        from,
                        DurationFormatter.formatDuration(item.getLife()));
            }
        } else if (exit.equals(system)) {
            answer = context.getString(R.string.wasLeft, from);
        } else if (renamed.equals(system)) {
            String plainText = decryptContent(item);
            answer = context.getString(R.string.wasRenamed, from, plainText);
        }
        return answer;
    }

    /**
     * Messages that already have a local path are skipped. File messages never get a local path
     * here, so they are processed again on every call.
     */
    public static void updateItems(List<Message> items) {
        for (Message item : items) {
            if (item.getLocalPath() == null) {
                updateItemMetadata(item);
            }
        }
    }

    /**
     * Text messages without a file key are ignored. The download writes straight to the share file
     * path, and its listeners report progress to the message and mark it seen when done; the
     * method returns without waiting.
     */
    public static void downloadItem(Message item) {
        String fileKey = item.getFileKey();
        if (fileKey != null) {
            File file = getShareFileForItem(item);
            ProgressListener listener = new DownloadCompleteListener(item, file);
            Downloader.download(fileKey, file, listener);
        }
    }

    /**
     * Called for progress events of both uploads and downloads. bytesDone adds up the transferred
     * deltas; for example, events of 1024 and 2048 bytes raise it by 3072.
     */
    static void onTransferProgress(Message item, ProgressEvent pe) {
        item.setBytesDone(item.getBytesDone() + pe.getBytesTransferred());
        de.greenrobot.event.EventBus.getDefault().post(new MessageProgressEvent(item));
    }

    /**
     * Local files are removed at once, while the S3 delete of the file key and its thumbnail key
     * runs on MediaFileManager.executor. The thumbnail key is requested even when no thumbnail
     * exists, and the message object itself is left untouched.
     */
    public static void deleteItem(Message item) {
        String file_key = item.getFileKey();
        if (file_key != null) {
            File thumbnail_file = getThumbnailFile(item);
            File file = getShareFileForItem(item);

            String bucketName = ConfigHolder.getConfig().getBucketName();
            AmazonS3 client = S3Storage.getTransferManager().getAmazonS3Client();
            String thumbFileKey = MediaFileManager.getThumbnailName(file_key);
            if (thumbnail_file.exists()) {
                thumbnail_file.delete();
            }
            if (file.exists()) {
                file.delete();
            }
            ArrayList<DeleteObjectsRequest.KeyVersion> keys = new ArrayList<DeleteObjectsRequest.KeyVersion>();
            keys.add(new DeleteObjectsRequest.KeyVersion(thumbFileKey));
            keys.add(new DeleteObjectsRequest.KeyVersion(file_key));

            DeleteObjectsRequest request = new DeleteObjectsRequest(bucketName).withKeys(keys);
            MediaFileManager.executor.submit(new DeleteObjectsTask(client, request));
        }
    }

    /**
     * Collects two S3 keys, the file and its thumbnail, for each file message and removes the
     * local copies. DeleteSharesTask then deletes the objects from S3 and unpins and deletes the
     * messages in the background. A null or empty message list returns early, so no task is
     * submitted.
     */
    public static void deleteSharesOf(Group group) throws ParseException {
        List<Message> elements = Message.fetchAllMessages(group);
        if (elements == null || elements.size() == 0) {
            return;
        }
        ArrayList<DeleteObjectsRequest.KeyVersion> keys = new ArrayList<DeleteObjectsRequest.KeyVersion>();
        for (Message item : elements) {
            String file_key = item.getFileKey();
            if (file_key != null) {
                keys.add(new DeleteObjectsRequest.KeyVersion(file_key));
                keys.add(new DeleteObjectsRequest.KeyVersion(MediaFileManager.getThumbnailName(file_key)));
                File file = getShareFileForItem(item);
                if (file.exists()) {
                    file.delete();
                }
                File thumb = getThumbnailFile(item);
                if (thumb.exists()) {
                    thumb.delete();
                }
            }
        }
        MediaFileManager.executor.submit(new DeleteSharesTask(keys, group, elements));
    }

    /**
     * Removes the current user from the group. The last member deletes all shares and the group;
     * otherwise the group is saved and only local files go. The group key is deleted in both
     * cases. The outcome, LeaveShareSuccess or LeaveShareError, is passed to EventBus.getDefault().post
     * and returned as true or false.
     */
    public static boolean leaveShare(Group group) {
        try {
            // The current user is removed first, so the member count that follows decides whether
            // this was the last member.
            group.removeAll("members", Collections.singletonList(ParseUser.getCurrentUser()));
            boolean hasNoMember = group.getMembers().size() == 0;
            if (hasNoMember) {
                deleteSharesOf(group);
                group.delete();
            } else {
                group.save();
                deleteLocalFiles(group);
            }
            // Runs in both branches, after the group has been saved or deleted.
            GroupKey.getKeyFor(group).delete();
            de.greenrobot.event.EventBus.getDefault().post(new LeaveShareSuccess());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            de.greenrobot.event.EventBus.getDefault().post(new LeaveShareError());
            return false;
        }
    }

    /**
     * Deletes the files found in the group's SHARES and SELF_DESTRUCT folders and unpins all its
     * messages from the local datastore. Nothing on the server changes.
     */
    public static void deleteLocalFiles(Group group) throws ParseException {
        File file = FileUtil.userDir("SHARES/" + group.getObjectId());
        ArrayList<File> files = new ArrayList<File>();
        FileUtil.collectFiles(file, files);
        File sdFile = FileUtil.userDir("SELF_DESTRUCT/" + group.getObjectId());
        FileUtil.collectFiles(sdFile, files);
        for (File f : files) {
            f.delete();
        }
        ParseObject.unpinAll(Message.buildPinName(group));
    }

}
