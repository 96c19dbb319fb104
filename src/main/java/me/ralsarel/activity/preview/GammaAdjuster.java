package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

class GammaAdjuster extends AdjusterBase<GPUImageSepiaFilter> {

  final FilterAdjuster owner;

  GammaAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Same 0 to 2 bounds as SaturationAdjuster and HighlightAdjuster.
    getFilter().setIntensity(mapValue(progress, 0f, 2f));
  }
}
