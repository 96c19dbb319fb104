/*
 * Loads thumbnails by position from an image provider on a background pool and keeps them in a
 * path-keyed memory cache. A request tags the ImageView with its position and then does one of
 * three things: it starts a LoadImageTask, shows a cached bitmap, or does nothing while a load is
 * pending. The task fetches the bitmap off the main thread and posts a DeliverBitmapTask, which
 * calls onBitmapLoaded on the main looper. The load-state map is a plain HashMap touched by both
 * requests and that callback, so requests belong on the main thread too.
 */
package me.ixvalix.moreimages;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import me.ixvalix.moreimages.provider.ImageProvider;

/**
 * Handles image loading and caching management.
 * NOT THREAD SAFE
 */
public class ImageLoader
{
    /**
     * Computed as a field initializer, which runs before the constructor body, so initialize()
     * already sees the budget.
     */
    private int cacheSize = computeCacheSize();
    ImageProvider source;
    /** Maps image paths to cached bitmaps */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Holds one entry per position. An absent entry means never requested or failed, false means a
     * load is in flight, and true means a bitmap was cached.
     */
    private HashMap<Integer, Boolean> loadedMap;
    private ExecutorService executor;
    Handler mainHandler;

    private int computeCacheSize()
    {
        // maxMemory is in bytes, so this value is in kilobytes, matching sizeOf in
        // BitmapMemoryCache.
        final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / (1024));
        // For example, a 256 MB heap gives 262144 KB, of which 32768 KB go to the cache.
        return maxMemoryKb / 8; // 1/8th of the available memory for this
                                     // memory cache.
    }

    public ImageLoader(ImageProvider mediaSource)
    {
        source = mediaSource;
        initialize();
    }

    private void initialize()
    {
        memoryCache = new BitmapMemoryCache(this, cacheSize);
        loadedMap = new HashMap<Integer, Boolean>();
        // An unbounded cached pool, so each concurrent request may get its own thread.
        executor = Executors.newCachedThreadPool();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void shutdown()
    {
        // Once the pool is shut down, later submits throw RejectedExecutionException, which
        // loadAsync catches.
        clearCache();
        executor.shutdown();
    }

    public void clearCache()
    {
        loadedMap.clear();
        memoryCache.evictAll();
    }

    public static int getBitmapSize(Bitmap bitmap)
    {
        // Picks the most precise size the running platform offers: allocation size first, then
        // byte count, then row bytes times height on the oldest versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public void load(int position, ImageView imageView)
    {
        loadWithPlaceholder(position, null, imageView);
    }

    public void loadWithPlaceholder(int position, Drawable placeholder, ImageView imageView)
    {
        imageView.setImageDrawable(placeholder);
        imageView.setTag(R$id.image_tag, position);
        // A true entry whose bitmap was since evicted goes through displayFromCache to a fresh
        // load. A false entry leaves the view at the placeholder, and the pending result reaches
        // the view only if its tag still matches.
        if (!loadedMap.containsKey(position))
        {
            loadAsync(imageView);
        }
        else if (loadedMap.get(position))
        {
            displayFromCache(imageView);
        }
    }

    private void loadAsync(ImageView imageView)
    {
        // Reads back the tag set by loadWithPlaceholder, so a view without a position tag starts
        // no load.
        Integer position = (Integer) imageView.getTag(R$id.image_tag);
        if (position != null)
        {
            LoadImageTask loadTask = new LoadImageTask(this, position, imageView);
            try
            {
                // Marked pending before submit, so repeated binds of this position do not start
                // duplicate tasks.
                loadedMap.put(position, false);
                executor.submit(loadTask);
            }
            catch (RejectedExecutionException e)
            {
                e.printStackTrace();
            }
        }
    }

    void onBitmapLoaded(Integer position, ImageView view, Bitmap bitmap)
    {
        // The task's own position: the view may since have been rebound to another one.
        if (position != null)
        {
            // The cache key is the provider's path. A position with no path stores nothing and
            // leaves its load state unchanged.
            String key = source.getPath(position);
            if (key == null)
            {
                return;
            }

            if (bitmap != null)
            {
                loadedMap.put(position, true);
                memoryCache.put(key, bitmap);
                // The bitmap is cached in either case, but shown only if the view still carries
                // this position.
                if (position.equals(view.getTag(R$id.image_tag)))
                {
                    displayFromCache(view);
                }
            }
            else
            {
                // No bitmap was loaded. This is bad, so we remove whatever data
                // is in the memory cache and loaded map
                memoryCache.remove(key);
                loadedMap.remove(position);
            }
        }
    }

    private void displayFromCache(ImageView view)
    {
        if (view != null)
        {
            Integer position = (Integer) view.getTag(R$id.image_tag);

            if (position != null)
            {
                String key = source.getPath(position);
                Bitmap bitmap = memoryCache.get(key);
                // A recycled bitmap cannot be drawn, so it is treated like a cache miss.
                if (bitmap != null && !bitmap.isRecycled())
                {
                    source.showBitmap(position, view, bitmap);
                }
                else
                {
                    // Just in case it's recycled
                    memoryCache.remove(key);
                    // Reloading marks the position pending again, so a later onBitmapLoaded
                    // refills the cache.
                    loadAsync(view);
                }
            }
        }
    }

    /**
     * Return the underlying backing bitmap if possible 
     */
    public Bitmap getCachedBitmap(String key)
    {
        // Returns null when the path was never loaded, failed, or has been evicted.
        return memoryCache.get(key);
    }
}
