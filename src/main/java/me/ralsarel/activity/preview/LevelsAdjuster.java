/*
 * Sets the middle argument of its GPUImage levels filter's setMin from progress. The first and
 * last arguments stay fixed at 0 and 1.
 */
package me.ralsarel.activity.preview;

class LevelsAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter> {

    private final FilterAdjuster owner;

    LevelsAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setMin(0.0f, range(progress, 0.0f, 1.0f), 1.0f);  // 0.0 ~ 1.0
    }
}
