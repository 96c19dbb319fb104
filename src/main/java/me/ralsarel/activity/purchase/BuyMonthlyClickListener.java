/*
 * Sends a click on the monthly button to PurchaseActivity.setTransparentStatusBar, which launches
 * the monthly subscription purchase.
 */
package me.ralsarel.activity.purchase;

import android.view.View;

class BuyMonthlyClickListener implements View.OnClickListener {

    final PurchaseActivity activity;

    BuyMonthlyClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setTransparentStatusBar();
    }
}
