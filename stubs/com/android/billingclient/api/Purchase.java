// Stand-in for Google Play billing's Purchase.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final String purchaseToken;
    private final String orderId;

    /**
     * The library's Purchase is built from purchase JSON and a signature instead.
     */
    public Purchase(List<String> products, String purchaseToken, String orderId) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }
}
