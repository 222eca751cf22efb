// Stand-in for Google Play's billing interface (com.android.vending.billing.IInAppBillingService,
// API version 3), kept under the short name its callers use.
package com.a.a.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;
}
