/*
 * Sets the swirl angle of its GPUImage swirl filter from the progress value, through mapValue.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

class SwirlAdjuster extends AdjusterBase<GPUImageSwirlFilter> {

  final FilterAdjuster owner;

  SwirlAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Calls setAngle on this filter, with bounds 0 and 2.
    getFilter().setAngle(mapValue(progress, 0f, 2f));
  }
}
