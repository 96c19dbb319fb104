package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

class bn implements Runnable {

	final GPUImageTwoInputFilter b;
	final Bitmap a;

	bn(GPUImageTwoInputFilter owner, Bitmap bitmap) {
		this.b = owner;
		this.a = bitmap;
	}

	@Override
	public void run() {
		if (b.mFilterSourceTexture2 == -1 && a != null && !a.isRecycled()) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
			b.mFilterSourceTexture2 = OpenGlUtils.loadTexture(a, -1, false);
		}
	}

}
