/*
 * Keeps PurchaseActivity's billingService in step with the binding: set on connect, null on
 * disconnect, so launches and price queries are skipped while unbound.
 */
package me.ralsarel.activity.purchase;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class PurchaseServiceConnection implements ServiceConnection {

    final PurchaseActivity activity;

    PurchaseServiceConnection(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.billingService = IInAppBillingService.Stub.asInterface(service);
        // Starts the price query if the product ids already arrived; otherwise SkuQueryCallback
        // starts it later.
        activity.trackActivity();
    }
}
