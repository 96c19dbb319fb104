/*
 * Sets the line size of its GPUImage Sobel edge detection filter from the progress value, through
 * mapValue.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;

class SobelEdgeAdjuster extends AdjusterBase<GPUImageSobelEdgeDetection> {

  final FilterAdjuster owner;

  SobelEdgeAdjuster(FilterAdjuster filterAdjuster) {
    super(filterAdjuster);
    this.owner = filterAdjuster;
  }

  @Override
  public void applyValue(int progress) {
    // Bounds 0 and 5 go to mapValue before the value reaches the filter.
    getFilter().setLineSize((mapValue(progress, 0f, 5f)));
  }
}
