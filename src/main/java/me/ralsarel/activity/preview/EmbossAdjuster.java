/*
 * Scales progress to emboss intensity at 0.04 per step: 50 gives 2.0, 100 gives 4.0.
 */
package me.ralsarel.activity.preview;

class EmbossAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter> {

    private final FilterAdjuster owner;

    EmbossAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setIntensity(range(progress, 0.0f, 4.0f));   // 0.0 ~ 4.0
    }
}
