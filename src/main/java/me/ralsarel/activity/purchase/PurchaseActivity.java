/*
 * Sells the monthly and yearly subscriptions through the Play in-app billing service. onCreate
 * binds that service and asks Parse for the product ids. PurchaseServiceConnection and
 * SkuQueryCallback both then call trackActivity, and whichever finishes second starts
 * SkuDetailsTask to load prices. The buttons launch a buy intent tagged with a fresh random token,
 * and onActivityResult shows the success dialog only when the returned payload matches that token.
 */
package me.ralsarel.activity.purchase;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;

import com.android.vending.billing.IInAppBillingService;

import java.util.UUID;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.model.InAppProduct;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseActivity extends BaseActivity {

    /**
     * Set and cleared by PurchaseServiceConnection; null means not bound yet or disconnected, and
     * every use checks it.
     */
    IInAppBillingService billingService;
    private ServiceConnection serviceConnection = new PurchaseServiceConnection(this);

    Button monthlyButton;
    Button yearlyButton;


    /**
     * Filled by SkuQueryCallback and read by SkuDetailsTask; null until the Parse query returns.
     */
    String monthlyProductId;
    String yearlyProductId;
    private String pendingPurchaseToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903083);
        monthlyButton = (Button) findViewById(R.id.purchase_monthly_button);
        monthlyButton.setOnClickListener(new BuyMonthlyClickListener(this));
        yearlyButton = (Button) findViewById(R.id.purchase_yearly_button);
        yearlyButton.setOnClickListener(new BuyYearlyClickListener(this));
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        setupActionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingService != null) {
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancel, shows nothing.
        if (resultCode == RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            try {
                JSONObject purchaseJson = new JSONObject(purchaseData);
                // getString throws JSONException when the payload key is absent; the catch below
                // only prints it.
                String token = purchaseJson.getString("developerPayload");
                // Matching against the token from launchPurchase ties the result to the purchase
                // started here; a mismatch shows nothing.
                if (pendingPurchaseToken != null) {
                    if (pendingPurchaseToken.equals(token)) {
                        showAlertWithListener(
                                2131165517,
                                2131165412,
                                new PurchaseSuccessListener(this)
                        );
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows loading and fetches the first InAppProduct; SkuQueryCallback takes the product ids
     * from it.
     */
    private void setupActionBar() {
        showLoading();
        InAppProduct.fetchFirst(new SkuQueryCallback(this));
    }

    /**
     * Called by both async callbacks; the guard makes the price query wait until the service is
     * bound and both ids are known.
     */
    final void trackActivity() {
        if (billingService != null && monthlyProductId != null && yearlyProductId != null) {
            new SkuDetailsTask(this).execute();
        }
    }

    void setTransparentStatusBar() {
        try {
            launchPurchase(monthlyProductId);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
        // Tracked even when launchPurchase returned early or threw.
        AnalyticsTracker.trackMonthlyUpgradeClick();
    }

    void loadAnimations() {
        try {
            launchPurchase(yearlyProductId);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
        AnalyticsTracker.trackYearlyUpgradeClick();
    }

    private void launchPurchase(String productId) throws IntentSender.SendIntentException, RemoteException {
        // Before binding or before the ids arrive, a click does nothing.
        if (billingService == null || productId == null) return;
        // A new token per launch means only the most recent launch's result can match.
        pendingPurchaseToken = UUID.randomUUID().toString();
        Bundle buyIntentBundle = billingService.getBuyIntent(
                3,
                getPackageName(),
                productId,
                "subs",
                pendingPurchaseToken);
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        setLockCheckPending(true);
        startIntentSenderForResult(pendingIntent.getIntentSender(),
                100,
                new Intent(),
                Integer.valueOf(0), Integer.valueOf(0),
                Integer.valueOf(0));
    }
}
