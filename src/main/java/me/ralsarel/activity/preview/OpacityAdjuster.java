package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

class OpacityAdjuster extends AdjusterBase<GPUImageVignetteFilter> {

  final FilterAdjuster owner;

  OpacityAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Bounds 0 and 1, the same as HueAdjuster and VignetteAdjuster.
    getFilter().setVignetteStart(mapValue(progress, 0f, 1f));
  }
}
