/*
 * Dialog button listener for accepting the invite prompt: it opens the share dialog over
 * HomeActivity, selects home tab 3, then records the acceptance in analytics.
 */
package me.ralsarel.activity.home;

import android.content.DialogInterface;

import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.util.ShareUtils;

class InvitePromptOkListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    InvitePromptOkListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareUtils.showShareDialog(activity);
        // setSelectedTab fires the tab listener as a tap would, so that tab's selection handling
        // runs here too.
        activity.tabFragment.setSelectedTab(3);
        AnalyticsTracker.trackFirstInvitePromptOk();
    }
}
