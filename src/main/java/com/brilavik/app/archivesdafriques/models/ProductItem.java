package com.brilavik.app.archivesdafriques.models;

/**
 * A video offered in the video list: free, bought or for sale
 */
public class ProductItem {
    //nid of the video (its sku)
    private Long videoOwnerId;

    //whether the video has been bought
    private boolean purchased;

    //price shown, "Free" for free videos
    private String price;

    //title of the product
    private String title;

    //init product
    public ProductItem(Long videoOwnerId, boolean purchased, String price, String title) {
        // Stored as given; nothing ties purchased to price, so the caller keeps them consistent.
        this.videoOwnerId = videoOwnerId;
        this.purchased = purchased;
        this.price = price;
        this.title = title;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public String getPrice() {
        return price;
    }
}
