package com.brilavik.app.archivesdafriques.in_app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase: the JSON the billing service returns and its signature.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;

    Purchase(String json, String signature) throws JSONException {
        this.originalJson = json;
        this.signature = signature;
        sku = new JSONObject(json).getString("productId");
    }

    public String getSku() {
        return sku;
    }

    // The signed text and its signature, for the helper's check
    String getOriginalJson() {
        return originalJson;
    }

    String getSignature() {
        return signature;
    }
}
