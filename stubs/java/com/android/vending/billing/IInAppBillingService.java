// Stand-in for Google Play's in-app billing (v3) AIDL interface
// com.android.vending.billing.IInAppBillingService (served by no registry): the three calls the
// app makes, and the Stub that a billing service returns from onBind.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    /** RESPONSE_CODE, and DETAILS_LIST: one JSON text per SKU of ITEM_ID_LIST the store sells. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    /** RESPONSE_CODE, and BUY_INTENT: the PendingIntent of the store's buy screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    /** RESPONSE_CODE, and INAPP_PURCHASE_DATA_LIST: one JSON text per purchase owned. */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /**
     * There is no onTransact override, so calls from another process reach none of these methods,
     * unlike an AIDL-generated Stub.
     */
    abstract class Stub extends Binder implements IInAppBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service behind a binder handed to onServiceConnected. The billing stand-in runs in
         * the app's own process, so its binder is always the local Stub itself.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A remote binder gives null here, where a generated Stub would wrap it in a Proxy.
            return (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
