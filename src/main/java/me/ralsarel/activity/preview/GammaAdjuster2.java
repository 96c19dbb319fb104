package me.ralsarel.activity.preview;

class GammaAdjuster2 extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter> {

    private final FilterAdjuster activity;

    GammaAdjuster2(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setBlurSize(range(progress, 0.0f, 1.0f));   // 0.0 ~ 1.0
    }
}
