package com.brilavik.app.archivesdafriques.in_app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store details of one SKU, read from the JSON the billing service returns.
 */
public class ProductDetails {
    private final String sku;
    private final String price;
    private final String title;

    ProductDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        price = o.optString("price");
        title = o.optString("title");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
