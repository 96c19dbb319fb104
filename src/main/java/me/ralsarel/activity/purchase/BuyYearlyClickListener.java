/*
 * Sends a click on the yearly button to PurchaseActivity.loadAnimations, which launches the yearly
 * subscription purchase.
 */
package me.ralsarel.activity.purchase;

import android.view.View;

class BuyYearlyClickListener implements View.OnClickListener {

    final PurchaseActivity activity;

    BuyYearlyClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAnimations();
    }
}
