package me.ralsarel.activity.show.image;

import android.view.View;

/**
 * Delete button: hands the current file to confirmDelete, with a FinishListener.
 */
class DeleteClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    DeleteClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteShownFile();
    }
}
