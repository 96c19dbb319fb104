/*
 * Sets a GPUImageSepiaFilter's intensity from progress; AdjusterBase's mapValue turns the int into
 * a float between the bounds given below.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

class SepiaAdjuster extends AdjusterBase<GPUImageSepiaFilter> {

  final FilterAdjuster owner;

  SepiaAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Same 0 to 2 bounds as SaturationAdjuster and SwirlAdjuster.
    getFilter().setIntensity(mapValue(progress, 0f, 2f));
  }
}
