/*
 * Button handler for the file-limit dialog that opens PurchaseActivity through showPurchaseScreen.
 */
package me.ralsarel.activity;

import android.content.DialogInterface;

class PurchaseClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    PurchaseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showPurchaseScreen();
    }
}
