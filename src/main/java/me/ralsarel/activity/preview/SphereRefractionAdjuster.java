/*
 * Sets the radius of its GPUImage sphere refraction filter from the progress value, through
 * mapValue.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageSphereRefractionFilter;

class SphereRefractionAdjuster extends AdjusterBase<GPUImageSphereRefractionFilter> {

  final FilterAdjuster owner;

  SphereRefractionAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Calls setRadius on this filter, with bounds 0 and 1.
    getFilter().setRadius((mapValue(progress, 0f, 1f)));
  }
}
