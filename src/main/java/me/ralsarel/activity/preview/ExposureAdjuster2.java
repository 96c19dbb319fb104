package me.ralsarel.activity.preview;

class ExposureAdjuster2 extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter> {

    private final FilterAdjuster activity;

    ExposureAdjuster2(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setContrast(range(progress, 0.0f, 2.0f));   // 0.0 ~ 2.0
    }
}
