// Stand-in for Google Play's in-app billing service (package com.android.vending), which can't be
// had here. The host binds it for "com.android.vending.billing.InAppBillingService.BIND"; it
// answers setup, gives the products of play.json (the app's package name + "." + a video's owner
// id, with a price and a title) and reports no purchase unless recordPurchase recorded one. Its buy
// screen answers unpaid: the user canceled (BUY_SCREEN_RESULT with unpaidAnswer()).

package standin;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import com.a.a.a.b_2;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBillingService extends Service {

    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    // The buy screen's answer: Activity.RESULT_CANCELED with BILLING_RESPONSE_RESULT_USER_CANCELED
    public static final int BUY_SCREEN_RESULT = Activity.RESULT_CANCELED;
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_UNAVAILABLE = 4;

    private JSONObject products;
    // each recorded purchase: package name, purchase JSON, signature
    private final List<String[]> purchases = new ArrayList<>();
    private KeyPair signingKey;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            products = new JSONObject(Http.read(PlayBillingService.class.getResourceAsStream("play.json")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Billing();
    }

    /** The buy screen's answer data: the user canceled, nothing was paid. */
    public static Intent unpaidAnswer() {
        return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
    }

    /**
     * Records a purchase of the given product for the package, as Google Play would after a
     * payment, signed with Google Play's key for the app; getPurchases reports it from now on.
     */
    public synchronized void recordPurchase(String packageName, String sku) {
        try {
            // Unlike Google Play's fixed key for each app, this key pair is made on the first
            // recorded purchase and lasts only as long as this service.
            if (signingKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                signingKey = generator.generateKeyPair();
            }
            String json = new JSONObject()
                    .put("orderId", "GPA.0000-" + (purchases.size() + 1))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "token-" + sku).toString();
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(signingKey.getPrivate());
            signature.update(json.getBytes("UTF-8"));
            purchases.add(new String[]{packageName, json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP)});
        } catch (GeneralSecurityException | JSONException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // The package's product with that id, or null
    private JSONObject product(String packageName, String sku) {
        JSONArray list = products.optJSONArray(packageName);
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i).optString("productId").equals(sku)) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    private class Billing extends b_2 {

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Only in-app products count here: unlike Google Play, which also supports the "subs"
            // type, a subscription query gets BILLING_UNAVAILABLE.
            return apiVersion >= 3 && type.equals("inapp") ? OK : BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle reply = new Bundle();
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                JSONObject product = product(packageName, sku);
                if (product != null) {
                    details.add(product.toString());
                }
            }
            reply.putInt("RESPONSE_CODE", OK);
            reply.putStringArrayList("DETAILS_LIST", details);
            return reply;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            Bundle reply = new Bundle();
            if (product(packageName, sku) == null) {
                reply.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
                return reply;
            }
            // Google Play's buy screen for the product
            Intent buy = new Intent("com.android.vending.billing.PURCHASE").setPackage(PACKAGE)
                    .putExtra("packageName", packageName).putExtra("sku", sku)
                    .putExtra("developerPayload", developerPayload);
            reply.putInt("RESPONSE_CODE", OK);
            reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(PlayBillingService.this, 0, buy,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            return reply;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle reply = new Bundle();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            synchronized (PlayBillingService.this) {
                for (String[] purchase : purchases) {
                    if (purchase[0].equals(packageName)) {
                        data.add(purchase[1]);
                        signatures.add(purchase[2]);
                    }
                }
            }
            reply.putInt("RESPONSE_CODE", OK);
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return reply;
        }
    }
}
