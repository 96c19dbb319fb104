/*
 * The mix equals progress / 100, since range over 0 to 1 only scales: progress 25 gives 0.25.
 */
package me.ralsarel.activity.preview;

class DissolveBlendAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter> {

    private final FilterAdjuster owner;

    DissolveBlendAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setMix(range(progress, 0.0f, 1.0f));   // 0.0 ~ 1.0
    }
}
