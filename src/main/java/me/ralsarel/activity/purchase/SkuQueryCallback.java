/*
 * Receives the InAppProduct fetched by PurchaseActivity and copies its monthly and yearly
 * subscription ids into the activity. Both done overloads cast their arguments and hand off to
 * handleSkuResult.
 */
package me.ralsarel.activity.purchase;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import me.ralsarel.model.InAppProduct;
import me.ralsarel.util.Logger;

class SkuQueryCallback implements GetCallback {

    final PurchaseActivity activity;

    SkuQueryCallback(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        InAppProduct product = (InAppProduct) object;
        handleSkuResult(product, e);
    }

    @Override
    public void done(Object o, Throwable throwable) {
        InAppProduct product = (InAppProduct) o;
        ParseException e = (ParseException) throwable;
        handleSkuResult(product, e);
    }

    public void handleSkuResult(InAppProduct product, ParseException e) {
        // A null product with no error does nothing, leaving the loading state shown.
        if (e != null) {
            activity.showException(e);
        } else if (product != null) {
            activity.monthlyProductId = product.getMonthlySubscription();
            activity.yearlyProductId = product.getYearlySubscription();
            Logger.log("premium monthly " + activity.monthlyProductId);
            // If the billing service is not bound yet, onServiceConnected starts the price query
            // instead.
            activity.trackActivity();
        }
    }
}
