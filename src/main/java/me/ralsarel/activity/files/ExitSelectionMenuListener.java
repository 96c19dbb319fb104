/*
 * Leaves selection mode when its menu item is tapped.
 */
package me.ralsarel.activity.files;

import android.view.MenuItem;

class ExitSelectionMenuListener implements MenuItem.OnMenuItemClickListener {
    final ThumbnailActivity activity;

    ExitSelectionMenuListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public boolean onMenuItemClick(MenuItem item) {
        activity.exitSelectionMode();
        // False leaves the click unconsumed, so the normal menu handling still runs.
        return false;
    }
}
