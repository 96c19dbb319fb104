/*
 * Sets the blur size of its GPUImage Gaussian blur filter from the progress value, using range
 * with bounds 0 and 1.
 */
package me.ralsarel.activity.preview;

class GaussianBlurAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter> {

    private final FilterAdjuster owner;

    GaussianBlurAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setBlurSize(range(progress, 0.0f, 1.0f));   // 0.0 ~ 1.0
    }
}
