/*
 * Closes the camera preview without setting an explicit result when the cancel button is tapped.
 */
package me.ralsarel.activity.preview;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final CameraPreviewActivity activity;

  CloseClickListener(CameraPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
