/*
 * Supplies the grid's image loader with decrypted bitmaps by list position. The list is the
 * fragment's own, so positions follow its sorted order. getBitmap first decrypts the same-named
 * file under dir if it exists. Otherwise, or when that fails, it downloads and then decrypts. It
 * returns null on a missing key or any error.
 */
package me.ralsarel.activity.files;

import android.graphics.Bitmap;

import com.amazonaws.mobileconnectors.s3.transfermanager.Download;

import java.io.File;
import java.util.List;

import me.ralsarel.crypto.Encryption;
import me.ralsarel.model.FileMeta;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.mediafiles.Downloader;
import me.ixvalix.moreimages.provider.ImageProvider;

public class FileImageSource extends ImageProvider {

    private byte[] key;
    private File dir;
    private List<File> files;

    public FileImageSource(byte[] key, List<File> files, File dir) {
        this.key = key;
        this.files = files;
        this.dir = dir;
    }

    @Override
    public String getPath(int position) {
        // Only the file name, not the full path, is reported for an entry.
        return files.get(position).getName();
    }

    @Override
    public Bitmap getBitmap(int position) {
        Bitmap result = null;
        File file = files.get(position);
        String fileName = file.getName();
        String thumbFileName = MediaFileManager.getThumbnailName(fileName);
        if (key == null) {
            result = null;
        } else {
            File thumbFile = new File(dir, fileName);
            byte[] publicKey = FileMeta.getPublicKey(fileName);
            if (thumbFile.exists()) {
                try {
                    return Encryption.decryptToBitmap(thumbFile, key, publicKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both downloads are started, but only the second one is waited on before decrypting.
            Downloader.download(fileName, file, null);
            Download download = Downloader.download(thumbFileName, thumbFile, null);
            try {
                // Blocks the calling thread until the transfer finishes; a failed transfer throws
                // and the result becomes null.
                download.waitForCompletion();
                result = Encryption.decryptToBitmap(thumbFile, key, publicKey);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }
}
