package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.bd;

class SaturationAdjuster extends AdjusterBase<bd> {

  final FilterAdjuster owner;

  SaturationAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // mapValue bounds 0 and 2, shared with GammaAdjuster and HighlightAdjuster.
    getFilter().a(mapValue(progress, 0f, 2f));
  }
}
