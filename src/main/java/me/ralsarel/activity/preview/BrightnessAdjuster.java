package me.ralsarel.activity.preview;

class BrightnessAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter> {

    private final FilterAdjuster activity;

    BrightnessAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setExposure(range(progress, -10.0f, 10.0f));  // -10.0 ~ 10.0
    }
}
