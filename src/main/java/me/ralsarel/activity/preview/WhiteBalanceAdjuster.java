package me.ralsarel.activity.preview;

class WhiteBalanceAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter> {

    private final FilterAdjuster activity;

    WhiteBalanceAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setRadius(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
