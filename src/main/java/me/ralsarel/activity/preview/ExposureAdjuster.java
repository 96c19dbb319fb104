package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.bf;

class ExposureAdjuster extends AdjusterBase<bf> {

  final FilterAdjuster owner;

  ExposureAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Bounds are symmetric around zero. FilterItemClickListener starts this filter at progress 50,
    // not 20.
    getFilter().a(mapValue(progress, -4f, 4f));
  }
}
