package me.ralsarel.activity.preview;

class SharpenAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter> {

    private final FilterAdjuster activity;

    SharpenAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setLineSize(range(progress, 0.0f, 5.0f));  // 0.0 ~ 5.0
    }
}
