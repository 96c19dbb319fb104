/*
 * Drives a GPUImageHueFilter from the intensity seek bar, turning progress into a hue angle
 * through the base class's range helper.
 */
package me.ralsarel.activity.preview;

class HueAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageHueFilter> {

    private final FilterAdjuster owner;

    HueAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setHue(range(progress, 0.0f, 360.0f));  // 0.0 ~ 360.0
    }
}
