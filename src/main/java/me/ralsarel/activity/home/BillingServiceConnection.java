/*
 * Binding callback for the in-app billing service. It stores the service interface on HomeActivity
 * and runs the purchase check as soon as the binding is live. It clears the field on disconnect.
 */
package me.ralsarel.activity.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
    final HomeActivity activity;

    BillingServiceConnection(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A null field also tells HomeActivity.onDestroy that no connection is held.
        activity.billingService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name,
                                   IBinder service) {
        activity.billingService = IInAppBillingService.Stub.asInterface(service);
        // checkPurchases needs billingService set, so it runs only after the assignment above.
        activity.checkPurchases();

    }
}
