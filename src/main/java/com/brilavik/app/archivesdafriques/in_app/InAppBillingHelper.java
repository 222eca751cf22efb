package com.brilavik.app.archivesdafriques.in_app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;

import com.a.a.a.a_2;

import org.json.JSONException;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * The app's side of Google Play billing (API version 3): binds Google Play's billing service,
 * reads the store's products and the user's purchases, and opens the buy screen. A purchase
 * counts only when its signature matches the public key given to the constructor.
 */
public class InAppBillingHelper {
    static final int API_VERSION = 3;
    static final String IN_APP = "inapp";
    // Google Play's answer for a request it carried out
    static final int PLAY_OK = 0;

    final Context context;
    private final String publicKey;
    private SetupConnection connection;
    // Google Play's service, set once the connection is made
    a_2 service;
    // The purchase waiting for the buy screen's answer
    private OnPurchaseFinishedListener buyListener;
    private int buyRequestCode;

    /**
     * publicKey is the base64 X.509 RSA key; with a wrong key, every purchase fails verification
     * and none counts.
     */
    public InAppBillingHelper(Context context, String publicKey) {
        this.context = context;
        this.publicKey = publicKey;
    }

    /**
     * Binds Google Play's billing service. The listener hears whether Google Play sells in-app
     * products to this app here.
     */
    public void startSetup(OnSetupFinishedListener listener) {
        // Kept so dispose unbinds this same connection.
        connection = new SetupConnection(this, listener);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        // When no billing service matches, the listener hears at once on this thread and
        // onServiceConnected never runs.
        if (!context.bindService(bind, connection, Context.BIND_AUTO_CREATE)) {
            listener.onSetupFinished(new BillingResult(false, "Google Play billing is not installed on this device"));
        }
    }

    /**
     * Reads the store's details of the given products and the user's purchases in the background;
     * the listener gets them on the main thread. The details are always read, as the caller asks,
     * and the app sells no subscriptions, so subscriptionSkus is not looked at. Problems reach the
     * listener as a failed result; BillingException is declared as for the helper's other calls.
     */
    public void queryInventory(boolean withDetails, List<String> skus, List<String> subscriptionSkus,
                               OnInventoryLoadedListener listener) throws BillingException {
        // The task reads service, so call this only after setup has reported success.
        new InventoryTask(this, skus, listener).execute();
    }

    /**
     * Opens Google Play's buy screen for the product. Its answer comes back to the activity's
     * onActivityResult, which hands it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload) throws BillingException {
        try {
            // service is null until SetupConnection sets it, so a purchase needs setup to have
            // succeeded.
            Bundle answer = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, IN_APP, payload);
            if (answer.getInt("RESPONSE_CODE") != PLAY_OK) {
                throw new BillingException("Google Play does not sell " + sku + " now (answer "
                        + answer.getInt("RESPONSE_CODE") + ")");
            }
            // The pending intent is read only after a PLAY_OK answer.
            PendingIntent buyScreen = answer.getParcelable("BUY_INTENT");
            // Stored before the screen opens so handleActivityResult can match the answer; a later
            // purchase replaces them.
            buyListener = listener;
            buyRequestCode = requestCode;
            // The empty fill-in Intent and zero flags leave the buy screen's intent unchanged.
            activity.startIntentSenderForResult(buyScreen.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            throw new BillingException("Google Play's buy screen for " + sku + " could not be opened", e);
        }
    }

    /**
     * Gives the buy screen's answer to the purchase's listener. Returns false for a result that is
     * not the buy screen's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the latest launched purchase is matched; other request codes are left to the
        // activity's own handling.
        if (buyListener == null || requestCode != buyRequestCode) {
            return false;
        }
        OnPurchaseFinishedListener listener = buyListener;
        // Cleared before the listener runs, so a repeated result with the same code is not
        // delivered twice.
        buyListener = null;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // A closed screen and an answer without purchase data both count as no purchase.
        if (resultCode != Activity.RESULT_OK || purchaseData == null) {
            listener.onPurchaseFinished(new BillingResult(false,
                    "Google Play's buy screen closed without a purchase (result " + resultCode + ")"), null);
        } else if (!verified(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
            // Data the app's key does not verify never reaches the listener as a purchase.
            listener.onPurchaseFinished(new BillingResult(false,
                    "the purchase does not match the app's key, so it does not count"), null);
        } else {
            try {
                // Parsed only after the signature check, so a successful result always carries
                // verified data.
                Purchase purchase = new Purchase(purchaseData);
                listener.onPurchaseFinished(new BillingResult(true, "bought " + purchase.getSku()), purchase);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new BillingResult(false,
                        "Google Play's purchase data cannot be read: " + e.getMessage()), null);
            }
        }
        // True even for a failed purchase, because the result was the buy screen's and has been
        // handled.
        return true;
    }

    /**
     * Unbinds Google Play's billing service; the helper is not used afterwards.
     */
    public void dispose() throws BillingException {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // Older Android versions refuse to unbind a connection whose binding failed
            throw new BillingException("Google Play's billing service was not bound", e);
        }
    }

    // The purchase data's SHA1withRSA signature checked with the app's X.509 RSA public key
    // (base64); a missing or unreadable key verifies nothing
    boolean verified(String purchaseData, String signature) {
        try {
            // Signed over the exact UTF-8 bytes of the purchase string, so any reformatting of the
            // JSON fails the check.
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            check.update(purchaseData.getBytes(Charset.forName("UTF-8")));
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
