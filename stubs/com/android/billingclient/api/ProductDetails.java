// Stand-in for Google Play billing's ProductDetails: a product the stand-in's catalogue lists.
package com.android.billingclient.api;

public final class ProductDetails {
    public final String productId;
    public final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
