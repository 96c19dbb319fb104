package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

class bn implements Runnable {

	final bm b;
	final Bitmap a;

	bn(bm owner, Bitmap bitmap) {
		this.b = owner;
		this.a = bitmap;
	}

	@Override
	public void run() {
		if (b.i == -1 && a != null && !a.isRecycled()) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
			b.i = bv.a(a, -1, false);
		}
	}

}
