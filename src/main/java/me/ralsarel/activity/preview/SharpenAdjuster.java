/*
 * Turns progress into a GPUImageSharpenFilter sharpness through AdjusterBase's mapValue; the
 * filter comes from getFilter and is updated on every call.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

class SharpenAdjuster extends AdjusterBase<GPUImageSharpenFilter> {

  final FilterAdjuster owner;

  SharpenAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Bounds are symmetric around zero.
    getFilter().setSharpness(mapValue(progress, -4f, 4f));
  }
}
