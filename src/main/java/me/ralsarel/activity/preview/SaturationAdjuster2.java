package me.ralsarel.activity.preview;

class SaturationAdjuster2 extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter> {

    private final FilterAdjuster activity;

    SaturationAdjuster2(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setIntensity(range(progress, 0.0f, 4.0f));   // 0.0 ~ 4.0
    }
}
