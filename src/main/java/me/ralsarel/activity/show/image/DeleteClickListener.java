package me.ralsarel.activity.show.image;

import android.view.View;

/**
 * Delete button: asks to confirm deleting the current page's file.
 */
class DeleteClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    DeleteClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackActivity();
    }
}
