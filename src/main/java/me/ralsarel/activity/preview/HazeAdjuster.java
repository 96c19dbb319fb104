/*
 * Sets both distance and slope of its GPUImage haze filter from one progress value.
 */
package me.ralsarel.activity.preview;

class HazeAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter> {

    HazeAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    private final FilterAdjuster owner;

    @Override
    public void applyValue(int progress) {
        getFilter().setDistance(range(progress, -0.3f, 0.3f));  // -0.3 ~ 0.3
        // Slope gets the same call with the same bounds as distance, so the two always move
        // together.
        getFilter().setSlope(range(progress, -0.3f, 0.3f));  // -0.3 ~ 0.3
    }
}
