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
        de.a.a.c_2.a().d(new PurchaseCompletedEvent());
        activity.finish();
    }
}
