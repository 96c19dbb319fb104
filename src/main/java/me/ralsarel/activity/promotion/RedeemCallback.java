/*
 * Handles the answer from the redeemPromotion cloud function. Errors go to showException; success
 * refetches the user, clears the input and records analytics.
 */
package me.ralsarel.activity.promotion;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import me.ralsarel.analytics.AnalyticsTracker;

class RedeemCallback implements FunctionCallback<Object> {

    final PromotionActivity activity;

    RedeemCallback(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object object, ParseException e) {
        if (e != null) {
            activity.showException(e);
        } else {
            ParseUser user = ParseUser.getCurrentUser();
            // fetchInBackground returns at once, so the input is cleared and analytics sent before
            // UserRefreshCallback runs.
            user.fetchInBackground(new UserRefreshCallback(this));
            activity.promoCodeInput.setText("");
            AnalyticsTracker.trackPromotionCodeApplied();
        }
    }
}
