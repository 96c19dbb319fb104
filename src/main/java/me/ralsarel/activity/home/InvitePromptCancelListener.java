/*
 * Dialog button listener for the invite prompt's cancel path; whatever button index arrives, it
 * only records the cancel through AnalyticsTracker.
 */
package me.ralsarel.activity.home;

import android.content.DialogInterface;

import me.ralsarel.analytics.AnalyticsTracker;

class InvitePromptCancelListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    InvitePromptCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackFirstInvitePromptCancel();
    }
}
