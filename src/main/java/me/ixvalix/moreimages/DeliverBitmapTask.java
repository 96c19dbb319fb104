/*
 * Carries a finished load back to the image loader. It is posted to the main-thread handler, so
 * cache and view updates run on the UI thread.
 */
package me.ixvalix.moreimages;

import android.graphics.Bitmap;

class DeliverBitmapTask implements Runnable
{
    final LoadImageTask loadTask;
    final Bitmap bitmap;

    DeliverBitmapTask(LoadImageTask task, Bitmap bitmap)
    {
        this.loadTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        loadTask.imageLoader.onBitmapLoaded(loadTask.position, loadTask.imageView, bitmap);
    }
}
