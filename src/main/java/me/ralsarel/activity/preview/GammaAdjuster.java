/*
 * Drives a GPUImageGammaFilter from the intensity seek bar, turning progress into gamma through
 * the base class's range helper.
 */
package me.ralsarel.activity.preview;

class GammaAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter> {

    private final FilterAdjuster owner;

    GammaAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setGamma(range(progress, 0.0f, 3.0f)); // 0.0 ~ 3.0
    }
}
