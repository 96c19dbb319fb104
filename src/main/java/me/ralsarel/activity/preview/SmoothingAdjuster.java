package me.ralsarel.activity.preview;

class SmoothingAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter> {

    private final FilterAdjuster activity;

    SmoothingAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setCrossHatchSpacing(range(progress, 0.0f, 0.06f));
        getFilter().setLineWidth(range(progress, 0.0f, 0.006f));
    }
}
