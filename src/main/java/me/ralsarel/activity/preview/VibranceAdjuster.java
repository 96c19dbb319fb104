package me.ralsarel.activity.preview;

class VibranceAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.al> {

    private final FilterAdjuster activity;

    VibranceAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().b(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
        getFilter().a(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
