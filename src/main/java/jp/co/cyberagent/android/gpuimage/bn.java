/*
 * Loads the bitmap into the filter's second source texture on texture unit 3, only when none is
 * loaded yet and the bitmap exists and is not recycled.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

class bn implements Runnable {

	final GPUImageTwoInputFilter filter;
	final Bitmap bitmap;

	bn(GPUImageTwoInputFilter owner, Bitmap bitmap) {
		this.filter = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (filter.mFilterSourceTexture2 == -1 && bitmap != null && !bitmap.isRecycled()) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
			filter.mFilterSourceTexture2 = OpenGlUtils.loadTexture(bitmap, -1, false);
		}
	}

}
