// Stand-in for cwac-camera's CameraHost (com.commonsware.cwac.camera, served by no registry):
// what a CameraFragment asks of the app about the camera it runs and the pictures it takes.
package com.commonsware.cwac.camera;

/**
 * Lacks most calls of the library's CameraHost, such as saveImage(Bitmap).
 */
public interface CameraHost {

    enum FailureReason {
        UNKNOWN
    }

    boolean useFrontFacingCamera();

    /** True: the preview stays stopped after a picture, as the app moves on to use it. */
    boolean useSingleShotMode();

    /** Called on a worker thread with the picture as JPEG bytes. */
    void saveImage(PictureTransaction transaction, byte[] image);

    void autoFocusAvailable();

    void autoFocusUnavailable();

    void onCameraFail(FailureReason reason);
}
