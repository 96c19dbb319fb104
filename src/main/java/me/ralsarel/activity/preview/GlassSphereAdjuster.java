/*
 * Sets the radius of its GPUImage glass sphere filter from the progress value, using range with
 * bounds 0 and 1.
 */
package me.ralsarel.activity.preview;

class GlassSphereAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter> {

    private final FilterAdjuster owner;

    GlassSphereAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        getFilter().setRadius(range(progress, 0.0f, 1.0f));  // 0.0 ~ 1.0
    }
}
