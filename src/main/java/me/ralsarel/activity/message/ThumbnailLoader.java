/*
 * Image provider for the message list that turns a row position into a decrypted thumbnail. It
 * first tries the local encrypted thumbnail cache. If that is missing or fails to decrypt, it
 * starts the item download, downloads the thumbnail into the cache file, waits for it and decrypts
 * again. Messages with a positive life show an expired placeholder instead of their bitmap.
 */
package me.ralsarel.activity.message;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.amazonaws.mobileconnectors.s3.transfermanager.Download;

import java.io.File;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.mediafiles.Downloader;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.GroupKey;
import me.ralsarel.model.Message;

public class ThumbnailLoader extends me.ixvalix.moreimages.provider.ImageProvider {

    private List<Message> messages;

    public ThumbnailLoader(final List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public String getPath(int position) {
        return messages.get(position).getFileKey();
    }

    @Override
    public Bitmap getBitmap(int position) {
        final Message message = messages.get(position);

        final byte[] key = GroupKey.getSymKey(message.getGroup());
        final File cacheFile = ShareManager.getThumbnailFile(message);
        // The sender's public key is passed along with the group key for decryption.
        final byte[] pubKey = message.getFrom().getBytes("pubKey");

        Bitmap bitmap = null;

        // A decryption failure here falls through to downloading again rather than returning null.
        if (cacheFile != null && cacheFile.exists()) {
            try {
                bitmap = Encryption.decryptToBitmap(cacheFile, key, pubKey);
                return bitmap;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        final String fileKey = message.getFileKey();

        ShareManager.downloadItem(message);

        final String thumbnailKey = MediaFileManager.getThumbnailName(fileKey);
        Download download = 
            Downloader.download(thumbnailKey, cacheFile, null);

        // waitForCompletion blocks the calling thread until the thumbnail download ends; any
        // failure leaves bitmap null.
        try {
            // wait for the download before decrypting
            download.waitForCompletion();

            bitmap = Encryption.decryptToBitmap(cacheFile, key, pubKey);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void showBitmap(int position, ImageView imageView, Bitmap bitmap) {
        final Message message = messages.get(position);
        // Even a loaded bitmap is replaced by the expireimage drawable when life is above 0.
        if (message.getLife() > 0) {
            imageView.setImageResource(R.drawable.expireimage);

        } else {
            super.showBitmap(position, imageView, bitmap);
        }
    }
}
