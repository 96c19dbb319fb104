/*
 * Gives the image loader file paths and decrypted bitmaps by position, decrypting each file with
 * the given key at the given size. Each decoded bitmap is also posted on the default EventBus as a
 * ThumbnailEntry tagged with its position.
 */
package me.ralsarel.activity.show.image;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.event.ThumbnailEntry;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ixvalix.moreimages.provider.ImageProvider;

public class ImageSource extends ImageProvider {
    private int width;
    private int height;
    private List<File> files;
    private byte[] encKey;

    public ImageSource(int width, int height, List<File> files, byte[] encKey) {
        this.width = width;
        this.height = height;
        this.files = files;
        this.encKey = encKey;
    }

    @Override
    public String getPath(int position) {
        return files.get(position).getAbsolutePath();
    }

    @Override
    public Bitmap getBitmap(int position) {
        Bitmap bitmap = MediaFileManager.loadDecryptedBitmap(files.get(position), encKey, width,
                height);
        // The post happens on whatever thread calls getBitmap, before the bitmap is returned.
        EventBus.getDefault().post(new ThumbnailEntry(position, bitmap));

        return bitmap;
    }
}
