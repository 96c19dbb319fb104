/*
 * Forwards taps on the switch button to KGCameraActivity.toggleCamera, which replaces the camera
 * fragment.
 */
package me.ralsarel.activity.preview;

import android.view.View;

class SwitchCameraClickListener implements View.OnClickListener {

  final KGCameraActivity activity;

  SwitchCameraClickListener(KGCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.toggleCamera();
  }
}
