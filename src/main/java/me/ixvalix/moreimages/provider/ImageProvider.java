/*
 * Abstract index-based source of image paths and bitmaps. showBitmap puts a bitmap into an
 * ImageView.
 */
package me.ixvalix.moreimages.provider;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class ImageProvider {
	public abstract String getPath(final int iIndex);

	public abstract Bitmap getBitmap(final int iIndex);

	public void showBitmap(final int iIndex, final ImageView iv, final Bitmap bitmap) {
		iv.setImageBitmap(bitmap);
	}
}
