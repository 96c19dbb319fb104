package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.bk;

class HighlightAdjuster extends AdjusterBase<bk> {

  final FilterAdjuster owner;

  HighlightAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Calls b rather than a on this filter, with bounds 0 and 2.
    getFilter().b(mapValue(progress, 0f, 2f));
  }
}
