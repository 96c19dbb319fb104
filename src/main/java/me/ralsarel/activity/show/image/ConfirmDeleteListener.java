/*
 * Runs the delete once the confirm dialog's button is pressed. The loading indicator is shown,
 * then FileMeta.deleteFiles gets the files and the callback that receives the outcome.
 */
package me.ralsarel.activity.show.image;

import android.content.DialogInterface;

import java.util.Collection;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.model.FileMeta;
import me.ralsarel.util.Callback;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final Collection collection;
    final Callback callback;

    ConfirmDeleteListener(BaseActivity activity,
            Collection collection, Callback callback) {
        this.activity = activity;
        this.collection = collection;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button index is not checked.
        activity.showLoading();
        FileMeta.deleteFiles(collection, callback);
    }
}
