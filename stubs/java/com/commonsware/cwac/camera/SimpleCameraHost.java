// Stand-in for cwac-camera's SimpleCameraHost (com.commonsware.cwac.camera, served by no
// registry): a CameraHost with plain defaults (back camera, preview restarts after a shot,
// pictures saved under the app's Pictures folder) for the app to override.
package com.commonsware.cwac.camera;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SimpleCameraHost implements CameraHost {

    private static final String TAG = "SimpleCameraHost";

    /** Sets a host's options, then hands the host back. */
    public static class Builder {
        private final SimpleCameraHost host;

        public Builder(SimpleCameraHost host) {
            this.host = host;
        }

        /**
         * The library's Builder offers many more options; only single-shot mode can be set here.
         */
        public Builder useSingleShotMode(boolean singleShot) {
            host.singleShot = singleShot;
            return this;
        }

        public SimpleCameraHost build() {
            return host;
        }
    }

    private final Context context;
    private boolean singleShot;

    public SimpleCameraHost(Context context) {
        this.context = context;
    }

    @Override
    public boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public boolean useSingleShotMode() {
        return singleShot;
    }

    @Override
    public void saveImage(PictureTransaction transaction, byte[] image) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photo = new File(dir, "Photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(image);
        } catch (IOException e) {
            Log.e(TAG, "could not save the picture", e);
        }
    }

    @Override
    public void autoFocusAvailable() {
    }

    @Override
    public void autoFocusUnavailable() {
    }

    @Override
    public void onCameraFail(FailureReason reason) {
        Log.e(TAG, "camera failed: " + reason);
    }
}
