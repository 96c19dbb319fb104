package me.ralsarel.activity.files;

import android.view.View;

/**
 * The delete icon calls sendSelected.
 */
class DeleteClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    DeleteClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.sendSelected();
    }
}
