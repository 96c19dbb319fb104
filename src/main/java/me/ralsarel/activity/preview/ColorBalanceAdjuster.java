/*
 * Moves red fastest, green at half and blue at a third of that pace, using integer division:
 * progress 60 gives r 0.6, g range(30) = 0.3, b range(20) = 0.2.
 */
package me.ralsarel.activity.preview;

class ColorBalanceAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter> {

    private final FilterAdjuster owner;

    ColorBalanceAdjuster(FilterAdjuster owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void applyValue(int progress) {
        float r = range(progress, 0.0f, 1.0f);  // 0 ~ 1
        float g = range(progress / 2, 0.0f, 1.0f);  // 0 ~ 1
        float b = range(progress / 3, 0.0f, 1.0f);  // 0 ~ 1

        getFilter().setMidtones(new float[]{r, g, b});
    }
}
