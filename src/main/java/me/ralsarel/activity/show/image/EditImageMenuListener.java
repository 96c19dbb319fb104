/*
 * Menu handler that starts editing the shown image in the activity.
 */
package me.ralsarel.activity.show.image;

import android.view.MenuItem;

/**
 * Edit: opens the shown photo in the filter preview.
 */
class EditImageMenuListener implements MenuItem.OnMenuItemClickListener {
    final ShowImageActivity activity;

    EditImageMenuListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.editImage();
        // Returning false leaves the click unconsumed, so Android's normal menu handling may still
        // see it.
        return false;
    }
}
