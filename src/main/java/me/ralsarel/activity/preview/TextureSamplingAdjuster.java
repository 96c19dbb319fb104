/*
 * Sets the line size of any GPUImage 3x3 texture-sampling filter from the progress value, using
 * range with bounds 0 and 5.
 */
package me.ralsarel.activity.preview;

class TextureSamplingAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter> {

    private final FilterAdjuster owner;

    TextureSamplingAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setLineSize(range(progress, 0.0f, 5.0f));  // 0.0 ~ 5.0
    }
}
