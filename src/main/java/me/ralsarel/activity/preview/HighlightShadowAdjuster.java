/*
 * Sets shadows and highlights of its GPUImage highlight/shadow filter together from a single
 * progress value.
 */
package me.ralsarel.activity.preview;

class HighlightShadowAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter> {

    private final FilterAdjuster owner;

    HighlightShadowAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setShadows(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
        // Both setters get the same mapped value, so one slider position moves shadows and
        // highlights by the same amount.
        getFilter().setHighlights(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
