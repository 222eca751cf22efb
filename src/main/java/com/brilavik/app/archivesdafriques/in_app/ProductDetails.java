package com.brilavik.app.archivesdafriques.in_app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as Google Play lists it: its id, its price (formatted in the user's currency) and its
 * title.
 */
public class ProductDetails {
    private final String sku;
    private final String price;
    private final String title;

    /**
     * productId, price and title must all be present, or getString throws JSONException.
     */
    ProductDetails(String json) throws JSONException {
        JSONObject product = new JSONObject(json);
        sku = product.getString("productId");
        price = product.getString("price");
        title = product.getString("title");
    }

    /**
     * Package-private: Inventory uses it as the map key.
     */
    String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
