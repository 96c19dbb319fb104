package me.ralsarel.activity.preview;

class ContrastAdjuster2 extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter> {

    private final FilterAdjuster activity;

    ContrastAdjuster2(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setMix(range(progress, 0.0f, 1.0f));   // 0.0 ~ 1.0
    }
}
