/*
 * Closes the purchase screen from the success dialog: any button posts a PurchaseCompletedEvent on
 * the default EventBus, then finishes PurchaseActivity.
 */
package me.ralsarel.activity.purchase;

import android.content.DialogInterface;

import me.ralsarel.event.PurchaseCompletedEvent;

class PurchaseSuccessListener implements DialogInterface.OnClickListener {

    final PurchaseActivity activity;

    PurchaseSuccessListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        de.greenrobot.event.EventBus.getDefault().post(new PurchaseCompletedEvent());
        activity.finish();
    }
}
