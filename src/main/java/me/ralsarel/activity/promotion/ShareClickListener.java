/*
 * Forwards a click on the share button to PromotionActivity.setupActionBar, which shares the
 * displayed promo code.
 */
package me.ralsarel.activity.promotion;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final PromotionActivity activity;

    ShareClickListener(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setupActionBar();
    }
}
