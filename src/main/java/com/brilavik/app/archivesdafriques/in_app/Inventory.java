package com.brilavik.app.archivesdafriques.in_app;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The products Google Play lists for the app, and the products bought with a purchase that the
 * app's key verifies.
 */
public class Inventory {
    /**
     * Keyed by sku, so a second product with the same sku replaces the first.
     */
    private final Map<String, ProductDetails> products = new HashMap<>();
    /**
     * A set, so several purchases of one sku count once.
     */
    private final Set<String> bought = new HashSet<>();

    // null for a product that Google Play does not list
    public ProductDetails getProductDetails(String sku) {
        return products.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return bought.contains(sku);
    }

    void addProduct(ProductDetails product) {
        products.put(product.getSku(), product);
    }

    void addPurchase(Purchase purchase) {
        bought.add(purchase.getSku());
    }
}
