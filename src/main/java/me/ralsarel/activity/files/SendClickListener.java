package me.ralsarel.activity.files;

import android.view.View;

/**
 * The send button (iconDelete) calls sendSelected.
 */
class SendClickListener implements View.OnClickListener {
    final ThumbnailActivity activity;

    SendClickListener(ThumbnailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.sendSelected();
    }
}
