/*
 * A GLSurfaceView that measures itself from the owning GPUImageView's mForceSize when that field
 * is set. It passes that width and height to the parent measurement as EXACTLY specs, so the
 * parent layout's specs are ignored. When mForceSize is null, it keeps the normal measurement.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * allows you to specify a desired size for this view and when onmeasure is called
 * those specified bounds will be his bounds
 */
class bq extends GLSurfaceView {
    final GPUImageView gpuImageView;

    public bq(final GPUImageView gpuImageView, final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.gpuImageView = gpuImageView;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (gpuImageView.mForceSize != null) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(gpuImageView.mForceSize.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gpuImageView.mForceSize.height, MeasureSpec.EXACTLY)
            );
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
