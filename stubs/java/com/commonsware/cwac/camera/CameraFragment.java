// Stand-in for cwac-camera's CameraFragment (com.commonsware.cwac.camera, served by no
// registry). The camera device is a stand-in too: its preview is a black view and a picture is a
// plain JPEG of one colour (grey from the back camera, light grey from the front one).
// android.app.Fragment.getHost() is final, so the host's getter is getCameraHost().
package com.commonsware.cwac.camera;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;

/**
 * Only the two-flag takePicture is offered; the library's fragment also takes a PictureTransaction
 * and has focus and zoom calls.
 */
public class CameraFragment extends Fragment {

    private static final int PICTURE_WIDTH = 640;
    private static final int PICTURE_HEIGHT = 480;

    /** Takes the picture off the main thread and hands the JPEG to the host. */
    private static final class ShotRunnable implements Runnable {
        final CameraFragment fragment;
        final CameraHost host;
        final boolean needByteArray;

        ShotRunnable(CameraFragment fragment, CameraHost host, boolean needByteArray) {
            this.fragment = fragment;
            this.host = host;
            this.needByteArray = needByteArray;
        }

        @Override
        public void run() {
            Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
            picture.eraseColor(host.useFrontFacingCamera() ? Color.LTGRAY : Color.GRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            boolean taken = picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            picture.recycle();
            if (!taken) {
                fragment.mainThread.post(new FailRunnable(host));
                return;
            }
            if (needByteArray) {
                host.saveImage(new PictureTransaction(host), jpeg.toByteArray());
            }
            if (!host.useSingleShotMode()) {
                fragment.mainThread.post(new RestartPreviewRunnable(fragment));
            }
        }
    }

    private static final class FailRunnable implements Runnable {
        final CameraHost host;

        FailRunnable(CameraHost host) {
            this.host = host;
        }

        @Override
        public void run() {
            host.onCameraFail(CameraHost.FailureReason.UNKNOWN);
        }
    }

    private static final class RestartPreviewRunnable implements Runnable {
        final CameraFragment fragment;

        RestartPreviewRunnable(CameraFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (fragment.isResumed()) {
                fragment.startPreview();
            }
        }
    }

    final Handler mainThread = new Handler(Looper.getMainLooper());
    private CameraHost host;
    private volatile boolean previewing;

    public CameraFragment() {
    }

    public CameraHost getCameraHost() {
        return host;
    }

    public void setHost(CameraHost host) {
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(getActivity());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    public void onPause() {
        // This only marks the preview stopped; the library's fragment releases the camera when
        // paused.
        previewing = false;
        super.onPause();
    }

    private void startPreview() {
        previewing = true;
        host.autoFocusAvailable();
    }

    /**
     * Takes a picture; the host's saveImage gets its JPEG bytes on a worker thread when
     * needByteArray is set (no bitmap is handed over). Throws when the preview isn't running.
     */
    public void takePicture(boolean needBitmap, boolean needByteArray) {
        if (!previewing) {
            throw new IllegalStateException("the preview must be running to take a picture");
        }
        previewing = false;
        host.autoFocusUnavailable();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new ShotRunnable(this, host, needByteArray));
    }
}
