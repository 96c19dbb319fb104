/*
 * Sets the pixel size of its GPUImage pixelation filter from the progress value. It uses mapValue
 * rather than range.
 */
package me.ralsarel.activity.preview;

class PixelationAdjuster extends AdjusterBase<jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter> {

  final FilterAdjuster owner;

  PixelationAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Progress goes through mapValue with bounds 1 and 100.
    getFilter().setPixel(mapValue(progress, 1f, 100f));
  }
}
