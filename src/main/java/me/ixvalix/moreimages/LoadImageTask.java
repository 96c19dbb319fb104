/*
 * Runs on the loader's pool. It fetches the bitmap for one position from the provider and posts
 * the result to the main thread, even when it is null, so onBitmapLoaded can clear the pending
 * state.
 */
package me.ixvalix.moreimages;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadImageTask implements Runnable
{
    final ImageLoader imageLoader;
    final Integer position;
    final ImageView imageView;

    LoadImageTask(ImageLoader loader, Integer position, ImageView view)
    {
        this.imageLoader = loader;
        this.position = position;
        this.imageView = view;
    }

    @Override
    public void run()
    {
        Bitmap bitmap = imageLoader.source.getBitmap(position);
        imageLoader.mainHandler.post(new DeliverBitmapTask(this, bitmap));
    }
}
