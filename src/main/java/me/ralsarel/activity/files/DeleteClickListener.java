package me.ralsarel.activity.files;

import android.view.View;

/**
 * The delete button (iconViewAll) asks to delete the selected files.
 */
class DeleteClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    DeleteClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.deleteSelected();
    }
}
