// Stand-in for Google Play's billing service (bound with the action
// com.android.vending.billing.InAppBillingService.BIND; served by no registry). It answers unpaid:
// it sells every SKU asked about but owns none, and its buy screen cancels every buy, unless a
// test has called recordPurchaseForTest for that SKU first. Nothing else records a purchase.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingStandInService extends Service {

    static final int RESPONSE_OK = 0;
    static final int RESPONSE_USER_CANCELED = 1;
    static final int RESPONSE_DEVELOPER_ERROR = 5;

    /** SKUs a test has paid for; the next buy of each goes through. */
    private static final Set<String> paidForTest = new HashSet<>();
    /** Purchase JSON texts owned, per package name and SKU type. */
    private static final Map<String, List<String>> owned = new HashMap<>();

    /** Used by tests only: the next buy of sku is paid, so it completes instead of cancelling. */
    public static synchronized void recordPurchaseForTest(String sku) {
        paidForTest.add(sku);
    }

    /** Used by tests only: forgets what earlier tests paid for and bought. */
    public static synchronized void clearPurchasesForTest() {
        paidForTest.clear();
        owned.clear();
    }

    private static String ownerKey(String packageName, String type) {
        return packageName + "/" + type;
    }

    /** Completes a paid buy: the purchase is owned from now on; null when nobody paid. */
    static synchronized String completeBuy(String packageName, String sku, String type,
            String developerPayload) throws JSONException {
        if (!paidForTest.remove(sku)) {
            return null;
        }
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", "standin." + UUID.randomUUID());
        purchase.put("packageName", packageName);
        purchase.put("productId", sku);
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("developerPayload", developerPayload);
        purchase.put("purchaseToken", UUID.randomUUID().toString());
        purchase.put("autoRenewing", "subs".equals(type));
        String json = purchase.toString();
        String key = ownerKey(packageName, type);
        if (!owned.containsKey(key)) {
            owned.put(key, new ArrayList<String>());
        }
        owned.get(key).add(json);
        return json;
    }

    static synchronized ArrayList<String> ownedPurchases(String packageName, String type) {
        List<String> list = owned.get(ownerKey(packageName, type));
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    /** The store's answers to the app's calls. */
    final class Binding extends IInAppBillingService.Stub {

        /**
         * apiVersion is ignored in all three calls; Play's v3 service answers RESPONSE_CODE 3 to a
         * version it does not support for the type.
         */
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle answer = new Bundle();
            ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (skus == null) {
                answer.putInt("RESPONSE_CODE", RESPONSE_DEVELOPER_ERROR);
                return answer;
            }
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skus) {
                try {
                    details.add(skuDetails(sku, type).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            answer.putInt("RESPONSE_CODE", RESPONSE_OK);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        /** The store's price list: a SKU naming a year costs a yearly price, others a monthly one. */
        private JSONObject skuDetails(String sku, String type) throws JSONException {
            boolean yearly = sku.toLowerCase().contains("year");
            JSONObject details = new JSONObject();
            details.put("productId", sku);
            details.put("type", type);
            details.put("price", yearly ? "$29.99" : "$2.99");
            details.put("price_amount_micros", yearly ? 29990000L : 2990000L);
            details.put("price_currency_code", "USD");
            details.put("title", yearly ? "Yearly subscription" : "Monthly subscription");
            details.put("description", "Unlimited files, renewed every " + (yearly ? "year" : "month"));
            return details;
        }

        /**
         * Answers OK even for a SKU already owned; Play's v3 service answers RESPONSE_CODE 7 for
         * an item the app still owns.
         */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Intent buy = new Intent(BillingStandInService.this, BuyActivity.class);
            buy.putExtra("packageName", packageName);
            buy.putExtra("sku", sku);
            buy.putExtra("type", type);
            buy.putExtra("developerPayload", developerPayload);
            PendingIntent pending = PendingIntent.getActivity(BillingStandInService.this, 0, buy,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", RESPONSE_OK);
            answer.putParcelable("BUY_INTENT", pending);
            return answer;
        }

        /**
         * Fills only INAPP_PURCHASE_DATA_LIST and ignores continuationToken; Play's v3 service
         * also returns INAPP_PURCHASE_ITEM_LIST, INAPP_DATA_SIGNATURE_LIST and, for long lists,
         * INAPP_CONTINUATION_TOKEN.
         */
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", RESPONSE_OK);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", ownedPurchases(packageName, type));
            return answer;
        }
    }

    /**
     * The store's buy screen: it finishes at once, with INAPP_PURCHASE_DATA (carrying the
     * developer payload) when a test paid for the SKU, else cancelled.
     */
    public static class BuyActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent request = getIntent();
            Intent result = new Intent();
            String purchase;
            try {
                purchase = completeBuy(request.getStringExtra("packageName"),
                        request.getStringExtra("sku"), request.getStringExtra("type"),
                        request.getStringExtra("developerPayload"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (purchase != null) {
                result.putExtra("RESPONSE_CODE", RESPONSE_OK);
                // No INAPP_DATA_SIGNATURE goes with the data, unlike Play, whose buy result
                // carries a signature for each purchase.
                result.putExtra("INAPP_PURCHASE_DATA", purchase);
                setResult(RESULT_OK, result);
            } else {
                result.putExtra("RESPONSE_CODE", RESPONSE_USER_CANCELED);
                setResult(RESULT_CANCELED, result);
            }
            finish();
        }
    }

    private final Binding binding = new Binding();

    @Override
    public IBinder onBind(Intent intent) {
        return binding;
    }
}
