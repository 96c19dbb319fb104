package me.ralsarel.activity.preview;

class SepiaAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter> {

    private final FilterAdjuster activity;

    SepiaAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setOpacity(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
