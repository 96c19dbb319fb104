package me.ralsarel.activity.preview;

class SmoothingAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.q> {

    private final FilterAdjuster activity;

    SmoothingAdjuster(FilterAdjuster activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().a(range(progress, 0.0f, 0.06f));
        getFilter().b(range(progress, 0.0f, 0.006f));
    }
}
