/*
 * Sets the intensity of its GPUImage monochrome filter from the progress value, using range with
 * bounds 0 and 1.
 */
package me.ralsarel.activity.preview;

class MonochromeAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter> {

    private final FilterAdjuster owner;

    MonochromeAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setIntensity(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
