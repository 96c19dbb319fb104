/*
 * Drives only the red channel of a GPUImageRGBFilter from a progress value; green and blue keep
 * whatever the filter already holds.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

class RgbAdjuster extends AdjusterBase<GPUImageRGBFilter> {

  final FilterAdjuster owner;

  RgbAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Bounds 0 and 1, the same as VignetteAdjuster and SphereRefractionAdjuster.
    getFilter().setRed(mapValue(progress, 0f, 1f));
  }
}
