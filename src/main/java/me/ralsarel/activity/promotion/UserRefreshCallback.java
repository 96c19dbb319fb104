/*
 * Runs after the current user is refetched following a redemption. It ends the loading state and,
 * if AccountManager now has a promotion expiry date, shows that date formatted in an alert.
 */
package me.ralsarel.activity.promotion;

import android.text.format.DateUtils;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;

import me.ralsarel.model.AccountManager;

class UserRefreshCallback implements GetCallback<ParseObject> {

    final RedeemCallback redeemCallback;

    UserRefreshCallback(RedeemCallback redeemCallback) {
        this.redeemCallback = redeemCallback;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        // Runs on every path, even when the fetch failed, since neither the object nor the
        // exception is checked.
        redeemCallback.activity.hideLoading();
        Date expiryPromoDate = AccountManager.getExpiryPromoDate();
        if (expiryPromoDate != null) {
            String date = DateUtils.formatDateTime(
                    redeemCallback.activity.getApplicationContext(),
                    expiryPromoDate.getTime(),
                    524292);
            String message = redeemCallback.activity.getString(2131165442, date);
            redeemCallback.activity.showAlertMessage(message, redeemCallback.activity.getString(2131165412));
        }

    }
}
