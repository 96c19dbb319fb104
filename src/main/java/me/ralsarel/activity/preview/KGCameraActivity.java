/*
 * Hosts the custom camera. A KGCameraFragment fills the camera container, and the switch button
 * replaces it with a fragment for the other camera. Capture is forwarded to the fragment. The
 * fragment then starts the preview from this activity with REQUEST_CODE, so the preview's result
 * comes back here. If capture throws, the custom camera is disabled in Prefs and the activity
 * closes.
 */
package me.ralsarel.activity.preview;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.util.Prefs;

public class KGCameraActivity extends BaseActivity {

  private KGCameraFragment cameraFragment;
  private boolean frontCamera;
  private String filePath;
  private ImageView switchCameraButton;
  private ImageView captureButton;
  /**
   * KGCameraFragment.openPreview uses this same code, and onActivityResult matches on it.
   */
  public static int REQUEST_CODE = 1098;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.custom_camera);

    switchCameraButton = (ImageView) findViewById(R.id.switchCameraButton);
    captureButton = (ImageView) findViewById(R.id.captureButton);


    switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
    captureButton.setOnClickListener(new CaptureClickListener(this));

    frontCamera = getIntent().getBooleanExtra("frontCamera", false);
    filePath = getIntent().getStringExtra("filePath");

    showCamera(frontCamera);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK);
        finish();
      } else {
        // On any result other than OK, the code is recorded but the activity stays open, so
        // another shot can be taken.
        setResult(resultCode);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    System.gc();
  }

  private void showCamera(boolean front) {
    // Each call creates a new fragment, and the replace discards the previous one.
    cameraFragment = KGCameraFragment.newInstance(front, filePath);

    getFragmentManager()
        .beginTransaction()
        .replace(R.id.cameraContainer, cameraFragment)
        .commit();
    // The icon shows the camera a tap would switch to: the front camera shows the back icon.
    if (front) {
      switchCameraButton.setImageResource(R.drawable.camera_back);
    } else {
      switchCameraButton.setImageResource(R.drawable.camera_front);
    }
  }

  final void toggleCamera() {
    frontCamera = !frontCamera;
    showCamera(frontCamera);
  }

  final void takePicture() {
    try {
      cameraFragment.takePicture(false, true);
    } catch (Exception e) {
      Prefs.disableCustomCamera();
      finish();
    }
  }

}
