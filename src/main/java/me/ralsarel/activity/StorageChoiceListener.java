package me.ralsarel.activity;

import android.content.DialogInterface;

/*
    capture
 */
class StorageChoiceListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    StorageChoiceListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 takes a photo, item 1 records a video. Any other index does nothing.
        switch (which) {
            case 0:
                activity.capturePhoto(false, false);
                break;
            case 1:
                activity.capturePhoto(true, false);
                break;
        }
    }
}
