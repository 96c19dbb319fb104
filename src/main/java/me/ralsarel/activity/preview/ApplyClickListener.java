/*
 * Forwards taps on the apply button to the owning preview's abstract onApply, which each subclass
 * implements.
 */
package me.ralsarel.activity.preview;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {

  final PreviewActivity activity;

  ApplyClickListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onApply();
  }
}
