package me.ralsarel.activity.preview;

class OpacityAdjuster2 extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter> {

    private final FilterAdjuster activity;

    OpacityAdjuster2(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setIntensity(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
