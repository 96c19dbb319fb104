/*
 * Click handler that hands the export of the shown file to the activity.
 */
package me.ralsarel.activity.show.image;

import android.view.View;

/**
 * Export button: asks to confirm copying the current page's file to the gallery.
 */
class ExportClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ExportClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exportShownFile();
    }
}
