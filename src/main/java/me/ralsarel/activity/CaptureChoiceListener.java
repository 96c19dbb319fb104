/*
 * Relays a tap in a list dialog to the held BaseActivity's capturePhoto, choosing the first flag
 * by the tapped index; the second flag is false on both paths, and the dialog itself is not
 * touched.
 */
package me.ralsarel.activity;

import android.content.DialogInterface;

class CaptureChoiceListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    CaptureChoiceListener(BaseActivity activity) {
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
