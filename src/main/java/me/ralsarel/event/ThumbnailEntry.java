/*
 * Pairs a decoded Bitmap with the viewer position it belongs to, so a subscriber can place the
 * image at that position.
 */
package me.ralsarel.event;

import android.graphics.Bitmap;

/** A decoded image and its position in the viewer. */
public class ThumbnailEntry {
    private final int position;
    private final Bitmap bitmap;

    public ThumbnailEntry(int position, Bitmap bitmap) {
        this.position = position;
        this.bitmap = bitmap;
    }

    public int getPosition() {
        return position;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
