package com.brilavik.app.archivesdafriques.in_app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product bought on Google Play, read from the purchase data that Google Play signed.
 */
public class Purchase {
    private final String sku;

    /**
     * Only productId is read; if it is missing, JSONException is thrown.
     */
    Purchase(String purchaseData) throws JSONException {
        sku = new JSONObject(purchaseData).getString("productId");
    }

    public String getSku() {
        return sku;
    }
}
