package me.ralsarel.activity.preview;

class HighlightAdjuster2 extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter> {

    private final FilterAdjuster activity;

    HighlightAdjuster2(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setGamma(range(progress, 0.0f, 3.0f)); // 0.0 ~ 3.0
    }
}
