/*
 * Camera fragment that receives the front/back flag and the target path as arguments. In onCreate
 * it installs a single-shot camera host backed by KGCameraHost. openPreview passes the captured
 * temp file and the target path to CameraPreviewActivity. The temp file is deleted on destroy if
 * it still has content.
 */
package me.ralsarel.activity.preview;

import android.content.Intent;
import android.os.Bundle;

import com.commonsware.cwac.camera.CameraFragment;
import com.commonsware.cwac.camera.SimpleCameraHost;

import java.io.File;

import me.ralsarel.util.FileUtil;

public class KGCameraFragment extends CameraFragment {

  private String filePath;
  /**
   * Set by KGCameraHost.saveImage. It holds the raw capture until the preview takes over.
   */
  File tempFile;

  static KGCameraFragment newInstance(boolean frontCamera, String filePath) {
    KGCameraFragment f = new KGCameraFragment();

    Bundle args = new Bundle();
    args.putBoolean("frontCamera", frontCamera);
    args.putString("filePath", filePath);
    f.setArguments(args);

    return (f);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getActivity() is already attached in onCreate, so KGCameraHost receives the host activity.
    setHost(new SimpleCameraHost.Builder(new KGCameraHost(this, getActivity())).useSingleShotMode(true).build());
    filePath = getArguments().getString("filePath");
  }

  @Override
  public void onDestroy() {
    if (FileUtil.isNonEmpty(tempFile)) {
      tempFile.delete();
    }

    super.onDestroy();
  }

  final void openPreview() {
    // Nothing opens until a non-empty capture exists.
    if (FileUtil.isNonEmpty(tempFile)) {
      final Intent cameraPreview = new Intent(getActivity(), CameraPreviewActivity.class);
      cameraPreview.putExtra("filePath", filePath);
      cameraPreview.putExtra("tempPath", tempFile.getAbsolutePath());
      // The request starts from the host activity, not from this fragment, so
      // KGCameraActivity.onActivityResult receives the outcome.
      getActivity().startActivityForResult(cameraPreview, KGCameraActivity.REQUEST_CODE);
    }
  }

}
