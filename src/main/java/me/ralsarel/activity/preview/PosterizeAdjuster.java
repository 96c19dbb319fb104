/*
 * Sets the number of color levels of its GPUImage posterize filter from the progress value,
 * through mapValue.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;

class PosterizeAdjuster extends AdjusterBase<GPUImagePosterizeFilter> {

  final FilterAdjuster owner;

  PosterizeAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Integer bounds 1 and 50, where the other adjusters pass floats.
    getFilter().setColorLevels(mapValue(progress, 1, 50));
  }
}
