/*
 * Previews an encrypted image. Its path, key and an optional result path come from the intent.
 * Loading runs in LoadEncryptedImageTask, and ApplyEncryptedFilterTask writes the filtered image
 * when there is a result file. The cancel button is hidden for this preview.
 */
package me.ralsarel.activity.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import me.ralsarel.util.FileUtil;

public class EncryptedImagePreviewActivity extends PreviewActivity {

  byte[] encKey;
  String filePath;
  File resultFile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent i = getIntent();
    filePath = i.getStringExtra("filePath");
    encKey = i.getByteArrayExtra("encKey");
    String resultFilePath = i.getStringExtra("resultFilePath");
    if (resultFilePath != null) {
      resultFile = new File(resultFilePath);
    }

    cancelButton.setVisibility(View.GONE);

    loadEncryptedImage();
  }

  @Override
  protected void onApply() {
    // If there is no result file, or the file is empty, the activity returns RESULT_OK at once
    // without rendering a filtered bitmap.
    if (!FileUtil.isNonEmpty(resultFile)) {
      setResult(RESULT_OK);
      finish();
    } else {
      loadingText.setVisibility(View.VISIBLE);
      Bitmap imageBitmap = imageView.getGPUImage().getBitmapWithFilterApplied();
      new ApplyEncryptedFilterTask(this, imageBitmap).execute();
    }
  }

  protected void loadEncryptedImage() {
    // The loading text stays visible and the image stays invisible until the task shows the
    // bitmap; an empty or missing path skips loading entirely.
    if (!TextUtils.isEmpty(filePath)) {
      loadingText.setVisibility(View.VISIBLE);
      imageView.setVisibility(View.INVISIBLE);
      new LoadEncryptedImageTask(this).execute();
    }
  }

}
