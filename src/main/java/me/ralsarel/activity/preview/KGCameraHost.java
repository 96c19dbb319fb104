/*
 * Connects the camera fragment to the CWAC camera library. It picks the front or back camera from
 * the fragment arguments and takes one picture per request. Each JPEG is written to a fresh media
 * file stored in the fragment's tempFile, and the fragment is then told to open its preview. A
 * camera failure shows a toast after the library's default handling.
 */
package me.ralsarel.activity.preview;

import android.content.Context;
import android.widget.Toast;

import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;

import java.io.IOException;

import me.ralsarel.activity.BaseActivity;
import me.ralsarel.util.CaptureUtil;
import me.ralsarel.util.FileUtil;

/**
 * Camera host for KGCameraFragment. It writes each shot to a new media file and opens the preview.
 */
class KGCameraHost extends SimpleCameraHost {

  /**
   * Gives the host access to the arguments, the activity and tempFile. openPreview later reads
   * tempFile from the fragment.
   */
  final KGCameraFragment fragment;

  public KGCameraHost(KGCameraFragment cameraFragment, Context context) {
    super(context);
    this.fragment = cameraFragment;
  }

  @Override
  public boolean useFrontFacingCamera() {
    // Reads frontCamera from the fragment's arguments, giving false when there are none.
    return fragment.getArguments() == null ? false : fragment.getArguments().getBoolean("frontCamera");
  }

  @Override
  public boolean useSingleShotMode() {
    // Single-shot mode means each takePicture call yields one saveImage callback.
    return true;
  }

  @Override
  public void saveImage(PictureTransaction transaction, byte[] data) {
    // Each shot gets a new file, replacing the previous reference. The preview opens only after a
    // successful write.
    fragment.tempFile = CaptureUtil.createMediaFile((BaseActivity) fragment.getActivity(), false);
    try {
      FileUtil.writeBytes(fragment.tempFile, new byte[][]{data});
      fragment.openPreview();
    } catch (IOException ioe) {
      // On a write error the preview is not opened, and tempFile still points at the new, partly
      // written file.
      ioe.printStackTrace();
    }
  }

  /**
   * Empty overrides: autofocus availability changes nothing in the UI.
   */
  @Override
  public void autoFocusAvailable() {
  }

  @Override
  public void autoFocusUnavailable() {
  }

  @Override
  public void onCameraFail(com.commonsware.cwac.camera.CameraHost.FailureReason exception) {
    // The default handling runs first, and then the user sees the message.
    super.onCameraFail(exception);
    Toast.makeText(fragment.getActivity(), "Sorry, but you cannot use the camera now!", Toast.LENGTH_LONG).show();
  }
}
