/*
 * Drives a GPUImageSaturationFilter from the intensity seek bar; unlike the contrast and gamma
 * adjusters, it goes through the base class's mapValue helper rather than range.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

class SaturationAdjuster extends AdjusterBase<GPUImageSaturationFilter> {

  final FilterAdjuster owner;

  SaturationAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // mapValue bounds 0 and 2, shared with SepiaAdjuster and SwirlAdjuster.
    getFilter().setSaturation(mapValue(progress, 0f, 2f));
  }
}
