// Stand-in for Google Play's billing interface (com.android.vending.billing.IInAppBillingService,
// API version 3), kept under the short name its callers use.
package com.a.a.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {

    // Returns 0 when the API version and item type ("inapp" or "subs") are supported
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    // skusBundle holds ITEM_ID_LIST; the reply holds RESPONSE_CODE and DETAILS_LIST (JSON strings)
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    // The reply holds RESPONSE_CODE and BUY_INTENT (a PendingIntent)
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    // The reply holds RESPONSE_CODE, INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST,
    // INAPP_DATA_SIGNATURE_LIST and INAPP_CONTINUATION_TOKEN
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;
}
