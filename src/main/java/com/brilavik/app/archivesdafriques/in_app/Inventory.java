package com.brilavik.app.archivesdafriques.in_app;

import java.util.HashMap;
import java.util.Map;

/**
 * Verified purchases and SKU details loaded by the billing helper.
 */
public class Inventory {
    private final Map<String, ProductDetails> details = new HashMap<String, ProductDetails>();
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    Inventory() {
    }

    // null when the SKU is unknown
    public ProductDetails getProductDetails(String sku) {
        return details.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    void addProductDetails(ProductDetails product) {
        details.put(product.getSku(), product);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
