/*
 * Drives a GPUImageOpacityFilter from the intensity seek bar, turning progress into opacity
 * through the base class's range helper.
 */
package me.ralsarel.activity.preview;

class OpacityAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter> {

    private final FilterAdjuster owner;

    OpacityAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setOpacity(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
