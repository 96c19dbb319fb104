package me.ralsarel.activity.preview;

class BrightnessAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.v> {

    private final FilterAdjuster activity;

    BrightnessAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().a(range(progress, -10.0f, 10.0f));  // -10.0 ~ 10.0
    }
}
