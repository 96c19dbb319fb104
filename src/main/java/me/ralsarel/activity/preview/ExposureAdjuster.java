/*
 * Drives a GPUImageExposureFilter from the intensity seek bar, turning progress into exposure
 * through the base class's range helper.
 */
package me.ralsarel.activity.preview;

class ExposureAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter> {

    private final FilterAdjuster owner;

    ExposureAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setExposure(range(progress, -10.0f, 10.0f));  // -10.0 ~ 10.0
    }
}
