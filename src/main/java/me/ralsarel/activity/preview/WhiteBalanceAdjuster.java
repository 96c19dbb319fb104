/*
 * Turns progress into a GPUImageWhiteBalanceFilter temperature through AdjusterBase's mapValue;
 * only temperature is set here, so the filter's tint stays as it already was.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

class WhiteBalanceAdjuster extends AdjusterBase<GPUImageWhiteBalanceFilter> {

  final FilterAdjuster owner;

  WhiteBalanceAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Bounds 2000 and 8000, far outside every other adjuster's range.
    getFilter().setTemperature(mapValue(progress, 2000f, 8000f));
  }

}
