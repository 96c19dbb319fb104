/*
 * Positive-button handler for the export dialog. The collection and runnable it was built with go
 * unchanged to ImageDialogs.exportFiles; the dialog and the button index are ignored.
 */
package me.ralsarel.activity.show.image;

import android.content.DialogInterface;

import java.util.Collection;

import me.ralsarel.activity.BaseActivity;

/**
 * Positive button of the export confirmation. runnable runs only after ExportFilesTask finishes.
 */
final class ConfirmExportListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final Collection collection;
    final Runnable runnable;

    ConfirmExportListener(BaseActivity activity,
            Collection collection, Runnable runnable) {
        this.activity = activity;
        this.collection = collection;
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same handler serves whichever button it is attached to, because which is never
        // checked.
        ImageDialogs.exportFiles(activity, collection, runnable);
    }
}
