/*
 * Forwards a click on the redeem button to PromotionActivity.loadAnimations, which carries out the
 * redemption.
 */
package me.ralsarel.activity.promotion;

import android.view.View;

class RedeemClickListener implements View.OnClickListener {

    final PromotionActivity activity;

    RedeemClickListener(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAnimations();
    }
}
