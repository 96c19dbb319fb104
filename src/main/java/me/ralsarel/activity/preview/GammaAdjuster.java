package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.be;

class GammaAdjuster extends AdjusterBase<be> {

  final FilterAdjuster owner;

  GammaAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Same 0 to 2 bounds as SaturationAdjuster and HighlightAdjuster.
    getFilter().a(mapValue(progress, 0f, 2f));
  }
}
