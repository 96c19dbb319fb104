package me.ralsarel.activity.preview;

class HueRotationAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageHueFilter> {

    private final FilterAdjuster activity;

    HueRotationAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setHue(range(progress, 0.0f, 360.0f));  // 0.0 ~ 360.0
    }
}
