/*
 * Gets the inventory after loading; check the result before trusting it.
 */
package com.brilavik.app.archivesdafriques.in_app;

public interface OnInventoryLoadedListener {
    void onInventoryLoaded(BillingResult result, Inventory inventory);
}
