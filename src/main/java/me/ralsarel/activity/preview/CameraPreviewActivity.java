/*
 * Previews a freshly captured photo for filtering. The captured temp file path and the final photo
 * path arrive as intent extras. The image is decoded scaled to the screen, after which the temp
 * file is deleted. On apply, the filtered bitmap is rendered and handed to ApplyCameraFilterTask.
 */
package me.ralsarel.activity.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import me.ralsarel.util.FileUtil;
import me.ralsarel.util.ScreenUtil;
import me.ixvalix.moreimages.media.BitmapScaler;
import me.ixvalix.moreimages.media.ScaleType;

public class CameraPreviewActivity extends PreviewActivity {

  private File capturedFile;
  File photoFile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final String filePath = getIntent().getStringExtra("filePath");
    final String tempPath = getIntent().getStringExtra("tempPath");

    capturedFile = new File(tempPath);
    photoFile = new File(filePath);

    cancelButton.setOnClickListener(new CloseClickListener(this));

    loadCapturedImage();
  }

  @Override
  protected void onDestroy() {
    if (FileUtil.isNonEmpty(capturedFile)) {
      capturedFile.delete();
    }

    super.onDestroy();
  }

  @Override
  protected void onApply() {
    loadingText.setVisibility(View.VISIBLE);

    // The filtered bitmap is taken here, on the calling thread, before the background task starts.
    Bitmap imageBitmap = imageView.getGPUImage().getBitmapWithFilterApplied();
    new ApplyCameraFilterTask(this, imageBitmap).execute();
  }

  protected void loadCapturedImage() {
    if (FileUtil.isNonEmpty(capturedFile)) {
      int maxValue = ScreenUtil.getLongestSide();
      // Both bounds are the screen's longest side, so with FIT the photo fits in either
      // orientation; on a 1920x1080 screen both bounds are 1920.
      Bitmap b = BitmapScaler.decodeScaledFile(capturedFile, maxValue, maxValue, ScaleType.FIT);

      // After decoding, the temp file is deleted and the field cleared, so onDestroy does not try
      // to delete it a second time.
      capturedFile.delete();
      capturedFile = null;

      showBitmap(b);

      System.gc();
    }
  }

}
