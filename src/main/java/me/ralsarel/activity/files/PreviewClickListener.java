package me.ralsarel.activity.files;

import android.view.View;

/**
 * The preview icon calls exportSelected.
 */
class PreviewClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    PreviewClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.exportSelected();
    }
}
