/*
 * Drives only the vignette start of a GPUImageVignetteFilter from the intensity seek bar; it uses
 * mapValue rather than range and leaves the other vignette settings untouched.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

class VignetteAdjuster extends AdjusterBase<GPUImageVignetteFilter> {

  final FilterAdjuster owner;

  VignetteAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Bounds 0 and 1, the same as RgbAdjuster and SphereRefractionAdjuster.
    getFilter().setVignetteStart(mapValue(progress, 0f, 1f));
  }
}
