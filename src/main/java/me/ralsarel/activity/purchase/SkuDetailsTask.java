/*
 * Queries the billing service for the monthly and yearly subscription details off the main thread,
 * then writes prices onto PurchaseActivity's buttons. doInBackground fills details or error, and
 * onPostExecute reads them on the main thread.
 */
package me.ralsarel.activity.purchase;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class SkuDetailsTask extends AsyncTask {

    final PurchaseActivity activity;
    ArrayList<SkuDetails> details = new ArrayList<>();
    Exception error;

    SkuDetailsTask(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Bundle skus = new Bundle();
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(activity.monthlyProductId);
        skuList.add(activity.yearlyProductId);
        skus.putStringArrayList("ITEM_ID_LIST", skuList);
        try {
            Bundle skuDetails = activity.billingService.getSkuDetails(3, activity.getPackageName(), "subs", skus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            // A non-zero response code leaves details empty without setting error, so loading is
            // hidden and the buttons stay as they were.
            if (response == 0) {
                List<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                for (String thisResponse : responseList) {
                    SkuDetails one = new SkuDetails(thisResponse);
                    details.add(one);
                }
            }
        } catch (Exception e) {
            // Any failure is stored, including a JSONException part way through the list;
            // onPostExecute then shows it and ignores any details already added.
            e.printStackTrace();
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (error != null) {
            activity.showException(error);
        } else {
            activity.hideLoading();
            // Button text is the price followed by a suffix string; a detail whose id matches
            // neither product changes no text.
            for (SkuDetails skuDetails : details) {
                final String productId = skuDetails.getProductId();
                final String price = skuDetails.getPrice();
                if (activity.monthlyProductId.equals(productId)) {
                    activity.monthlyButton.setText(price + activity.getString(2131165431));
                } else if (activity.yearlyProductId.equals(productId)) {
                    activity.yearlyButton.setText(price + activity.getString(2131165432));
                }
                // Buttons are enabled inside the loop, so only when at least one detail came back.
                activity.monthlyButton.setEnabled(true);
                activity.yearlyButton.setEnabled(true);
            }
        }
    }
}
