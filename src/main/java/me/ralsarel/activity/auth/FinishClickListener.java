/*
 * Dialog button listener that finishes the held activity whichever button was pressed; it is used
 * after a successful password change.
 */
package me.ralsarel.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
