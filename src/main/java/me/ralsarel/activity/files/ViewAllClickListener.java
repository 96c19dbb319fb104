package me.ralsarel.activity.files;

import android.view.View;

/**
 * The view-all icon copies the selected files.
 */
class ViewAllClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    ViewAllClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.deleteSelected();
    }
}
