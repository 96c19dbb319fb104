/*
 * Sets spacing and line width from one value, keeping them at 10 to 1: progress 50 gives spacing
 * 0.03 and width 0.003.
 */
package me.ralsarel.activity.preview;

class CrosshatchAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter> {

    private final FilterAdjuster owner;

    CrosshatchAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setCrossHatchSpacing(range(progress, 0.0f, 0.06f));
        getFilter().setLineWidth(range(progress, 0.0f, 0.006f));
    }
}
