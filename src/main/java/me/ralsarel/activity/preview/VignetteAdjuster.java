package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.bj;

class VignetteAdjuster extends AdjusterBase<bj> {

  final FilterAdjuster owner;

  VignetteAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Calls b, not a, on this filter, with bounds 0 and 1.
    getFilter().b((mapValue(progress, 0f, 1f)));
  }
}
