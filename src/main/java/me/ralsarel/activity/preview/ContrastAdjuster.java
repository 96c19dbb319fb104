/*
 * Drives a GPUImageContrastFilter from the intensity seek bar, turning progress into contrast
 * through the base class's range helper.
 */
package me.ralsarel.activity.preview;

class ContrastAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter> {

    private final FilterAdjuster owner;

    ContrastAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setContrast(range(progress, 0.0f, 2.0f));   // 0.0 ~ 2.0
    }
}
