package me.ralsarel.activity.preview;

class ToneAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter> {

    ToneAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    private final FilterAdjuster activity;

    @Override
    public void applyValue(int progress) {
        getFilter().setDistance(range(progress, -0.3f, 0.3f));  // -0.3 ~ 0.3
        getFilter().setSlope(range(progress, -0.3f, 0.3f));  // -0.3 ~ 0.3
    }
}
