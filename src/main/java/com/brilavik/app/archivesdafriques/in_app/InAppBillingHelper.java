package com.brilavik.app.archivesdafriques.in_app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.a.a.a.a_2;
import com.a.a.a.b_2;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service (API version 3): setup, inventory, purchase flow.
 * Purchases count only when their signature verifies against the app's public key.
 */
public class InAppBillingHelper {
    private static final String TAG = "InAppBillingHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String ITEM_TYPE_SUBS = "subs";

    // Service response codes, and the helper's own (negative) ones
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int REMOTE_EXCEPTION = -1001;
    private static final int BAD_RESPONSE = -1002;
    private static final int VERIFICATION_FAILED = -1003;
    private static final int SEND_INTENT_FAILED = -1004;
    private static final int USER_CANCELED = -1005;
    private static final int UNKNOWN_PURCHASE_RESPONSE = -1006;

    // Bundle keys of the billing service
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    private static final String DETAILS_LIST = "DETAILS_LIST";
    private static final String BUY_INTENT = "BUY_INTENT";
    private static final String PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    private static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

    private final Context context;
    private final String base64PublicKey;
    private final String packageName;

    private ServiceConnection connection;
    private volatile a_2 service;
    private volatile boolean setupDone;
    private volatile boolean disposed;

    // The purchase flow waiting for its activity result
    private int requestCode;
    private OnPurchaseFinishedListener purchaseListener;

    public InAppBillingHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.base64PublicKey = base64PublicKey;
        this.packageName = context.getPackageName();
    }

    /**
     * Binds the billing service and checks that it supports in-app items. The listener always gets
     * a result, a failure when nothing can be bound.
     */
    public void startSetup(final OnSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (disposed) {
                    return;
                }
                service = b_2.a(binder);
                BillingResult result;
                if (service == null) {
                    result = new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
                } else {
                    try {
                        int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
                        setupDone = response == OK;
                        result = new BillingResult(response, setupDone ? "Setup successful."
                                : "Error checking for billing v3 support.");
                    } catch (RemoteException e) {
                        result = new BillingResult(REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                    }
                }
                listener.onSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                setupDone = false;
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        boolean bound;
        try {
            bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            connection = null;
            listener.onSetupFinished(new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * Loads the verified purchases and, if asked, the details of the given SKUs on a background
     * thread, then calls the listener on the main thread. Subscriptions are queried only when
     * moreSubsSkus is given.
     */
    public void queryInventory(final boolean querySkuDetails, final List<String> moreItemSkus,
                               final List<String> moreSubsSkus,
                               final OnInventoryLoadedListener listener) throws BillingException {
        final a_2 billing = checkSetup("queryInventory");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                BillingResult result;
                try {
                    int response = queryType(billing, inventory, ITEM_TYPE_INAPP, querySkuDetails, moreItemSkus);
                    if (response == OK && moreSubsSkus != null) {
                        response = queryType(billing, inventory, ITEM_TYPE_SUBS, querySkuDetails, moreSubsSkus);
                    }
                    result = new BillingResult(response, response == OK ? "Inventory refreshed."
                            : "Error refreshing inventory.");
                } catch (RemoteException e) {
                    result = new BillingResult(REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new BillingResult(BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                final BillingResult loaded = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is reported once the helper is disposed
                        if (!disposed) {
                            listener.onInventoryLoaded(loaded, inventory);
                        }
                    }
                });
            }
        }).start();
    }

    // Adds the verified purchases of one item type and, if asked, the details of the given SKUs;
    // returns the response code
    private int queryType(a_2 billing, Inventory inventory, String type, boolean querySkuDetails,
                          List<String> skus) throws RemoteException, JSONException {
        String token = null;
        do {
            Bundle owned = billing.getPurchases(API_VERSION, packageName, type, token);
            int response = responseCode(owned);
            if (response != OK) {
                return response;
            }
            ArrayList<String> data = owned.getStringArrayList(PURCHASE_DATA_LIST);
            ArrayList<String> signatures = owned.getStringArrayList(SIGNATURE_LIST);
            if (data == null || signatures == null || data.size() != signatures.size()) {
                return BAD_RESPONSE;
            }
            for (int i = 0; i < data.size(); i++) {
                Purchase purchase = new Purchase(data.get(i), signatures.get(i));
                if (verify(purchase)) {
                    inventory.addPurchase(purchase);
                } else {
                    Log.w(TAG, "Purchase not verified, left out: " + purchase.getSku());
                }
            }
            token = owned.getString(CONTINUATION_TOKEN);
        } while (token != null);

        if (querySkuDetails && skus != null) {
            // The service takes at most 20 SKUs per request
            for (int start = 0; start < skus.size(); start += 20) {
                Bundle request = new Bundle();
                request.putStringArrayList(ITEM_ID_LIST,
                        new ArrayList<String>(skus.subList(start, Math.min(start + 20, skus.size()))));
                Bundle details = billing.getSkuDetails(API_VERSION, packageName, type, request);
                int response = responseCode(details);
                if (response != OK) {
                    return response;
                }
                ArrayList<String> list = details.getStringArrayList(DETAILS_LIST);
                if (list == null) {
                    return BAD_RESPONSE;
                }
                for (String json : list) {
                    inventory.addProductDetails(new ProductDetails(json));
                }
            }
        }
        return OK;
    }

    /**
     * Starts Google Play's buy screen for an in-app item. The result comes back through
     * handleActivityResult; failures to start are reported to the listener at once.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload) throws BillingException {
        a_2 billing = checkSetup("launchPurchaseFlow");
        BillingResult result;
        try {
            Bundle buyIntentBundle = billing.getBuyIntent(API_VERSION, packageName, sku, ITEM_TYPE_INAPP, payload);
            int response = responseCode(buyIntentBundle);
            if (response != OK) {
                result = new BillingResult(response, "Unable to buy item " + sku + ".");
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(BUY_INTENT);
                if (pendingIntent == null) {
                    result = new BillingResult(BAD_RESPONSE, "No buy intent for item " + sku + ".");
                } else {
                    this.requestCode = requestCode;
                    purchaseListener = listener;
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                            new Intent(), 0, 0, 0);
                    return;
                }
            }
        } catch (RemoteException e) {
            result = new BillingResult(REMOTE_EXCEPTION, "Remote exception while starting purchase flow.");
        } catch (IntentSender.SendIntentException e) {
            purchaseListener = null;
            result = new BillingResult(SEND_INTENT_FAILED, "Failed to send intent.");
        }
        listener.onPurchaseFinished(result, null);
    }

    /**
     * Hands the buy screen's result to the purchase listener. Returns false when the result is not
     * for the pending purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        OnPurchaseFinishedListener listener = purchaseListener;
        if (requestCode != this.requestCode || listener == null) {
            return false;
        }
        purchaseListener = null;

        int response = responseCode(data == null ? null : data.getExtras());
        String purchaseData = data == null ? null : data.getStringExtra(PURCHASE_DATA);
        String signature = data == null ? null : data.getStringExtra(DATA_SIGNATURE);
        Purchase purchase = null;
        BillingResult result;
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingResult(USER_CANCELED, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new BillingResult(UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else if (response != OK) {
            result = new BillingResult(response, "Problem purchasing item.");
        } else if (purchaseData == null || signature == null) {
            result = new BillingResult(BAD_RESPONSE, "Null purchase data or signature in the result.");
        } else {
            try {
                Purchase bought = new Purchase(purchaseData, signature);
                if (verify(bought)) {
                    purchase = bought;
                    result = new BillingResult(OK, "Success.");
                } else {
                    result = new BillingResult(VERIFICATION_FAILED, "Signature verification failed for sku " + bought.getSku() + ".");
                }
            } catch (JSONException e) {
                result = new BillingResult(BAD_RESPONSE, "Failed to parse purchase data.");
            }
        }
        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Unbinds the billing service; the helper cannot be used afterwards.
     */
    public void dispose() throws BillingException {
        disposed = true;
        setupDone = false;
        service = null;
        purchaseListener = null;
        if (connection != null) {
            ServiceConnection bound = connection;
            connection = null;
            try {
                context.unbindService(bound);
            } catch (IllegalArgumentException e) {
                throw new BillingException("Could not unbind the billing service.", e);
            }
        }
    }

    private a_2 checkSetup(String operation) throws BillingException {
        a_2 billing = service;
        if (disposed || !setupDone || billing == null) {
            throw new BillingException("Billing is not set up, cannot run " + operation + ".");
        }
        return billing;
    }

    // A missing code means OK, as with the real service; it may come as an Integer or a Long
    private static int responseCode(Bundle bundle) {
        if (bundle == null) {
            return BAD_RESPONSE;
        }
        Object code = bundle.get(RESPONSE_CODE);
        if (code == null) {
            return OK;
        }
        return code instanceof Number ? ((Number) code).intValue() : BAD_RESPONSE;
    }

    // SHA1withRSA check of the purchase JSON with the app's X.509 public key; a blank or invalid
    // key verifies nothing
    private boolean verify(Purchase purchase) {
        if (base64PublicKey == null || base64PublicKey.trim().isEmpty() || purchase.getSignature() == null) {
            return false;
        }
        try {
            byte[] key = Base64.decode(base64PublicKey, Base64.DEFAULT);
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
            sig.update(purchase.getOriginalJson().getBytes("UTF-8"));
            return sig.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e) {
            Log.w(TAG, "Signature check failed: " + e);
            return false;
        }
    }
}
