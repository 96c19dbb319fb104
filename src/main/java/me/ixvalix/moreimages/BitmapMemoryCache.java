/*
 * An LruCache of bitmaps keyed by path. Its size budget is counted in kilobytes, so the max size
 * passed in must be in kilobytes too.
 */
package me.ixvalix.moreimages;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Special memory cache just for bitmaps
 */
class BitmapMemoryCache extends LruCache<String, Bitmap>
{
    final ImageLoader imageLoader;

    BitmapMemoryCache(ImageLoader loader, int maxSize)
    {
        super(maxSize);
        this.imageLoader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap value)
    {
        return computeSize(key, value);
    }

    protected int computeSize(String key, Bitmap bitmap)
    {
        // Integer division rounds down, so a bitmap under 1024 bytes counts as 0 KB.
        return ImageLoader.getBitmapSize(bitmap) / 1024;
    }
}
