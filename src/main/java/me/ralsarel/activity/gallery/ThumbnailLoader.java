/*
 * Supplies gallery thumbnails through an encrypted on-disk cache. For each file it looks under the
 * user's "THUMBNAILS" folder, at a name built by MediaFileManager.buildFileMetaName. If a cached
 * file exists, it is decrypted with the account's symmetric and public keys. Otherwise a thumbnail
 * is built from the source at the provider's width and height and written back encrypted with the
 * symmetric key.
 */
package me.ralsarel.activity.gallery;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import me.ralsarel.crypto.Encryption;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Logger;
import me.ixvalix.moreimages.media.MediaFiles;
import me.ixvalix.moreimages.provider.FileImageProvider;

public class ThumbnailLoader extends FileImageProvider {

    public ThumbnailLoader(Context context, int thumbnailWidth, int thumbnailHeight, List<File> files) {
        super(context, thumbnailWidth, thumbnailHeight, files);
    }

    @Override
    protected Bitmap loadBitmap(File file) {
        File thumbFile = FileUtil.userFile("THUMBNAILS",
                MediaFileManager.buildFileMetaName(file));
        // The null argument asks AccountManager for the symmetric key without a password.
        byte[] symmKey = AccountManager.getSymmetricKey(null);
        Bitmap bitmap;
        if (thumbFile.exists()) {
            try {
                bitmap = Encryption.decryptToBitmap(thumbFile, symmKey, AccountManager.getPubKey());
                // A null result from an existing cache file is logged and returned as is; it is
                // not regenerated.
                if (bitmap == null) {
                    Logger.log("corrupt file " + file.getAbsolutePath());
                }
                return bitmap;
            } catch (Exception e) {
                // Only a thrown exception falls through to rebuilding the thumbnail, which then
                // overwrites the unreadable cache file.
                e.printStackTrace();
            }
        }
        // No cached thumbnail: build one and store it encrypted
        bitmap = MediaFiles.loadThumbnail(file, width, height);
        // Cache-write failures are only logged; the freshly built bitmap is still returned.
        try {
            Encryption.encryptBitmap(bitmap, thumbFile, symmKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Logger.log("corrupt file " + file.getAbsolutePath());
        }
        return bitmap;
    }
}
