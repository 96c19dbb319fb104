/*
 * Forwards taps on the capture button to KGCameraActivity.takePicture.
 */
package me.ralsarel.activity.preview;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

  final KGCameraActivity activity;

  CaptureClickListener(KGCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.takePicture();
  }
}
