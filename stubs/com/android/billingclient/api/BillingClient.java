// Stand-in for Google Play billing, with no Play Store behind it. It answers later on the main
// thread; its catalogue is empty until a test or Launch lists a product, and the purchase sheet
// answers unpaid (USER_CANCELED) unless a test's own call sets paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    public static final Set<String> catalogue = new HashSet<>();
    public static int setupResponseCode = 0;
    public static boolean paid = false;
    private static int orders = 0;

    private PurchasesUpdatedListener listener;

    /** The client is its own builder. */
    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases(PendingPurchasesParams params) {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    private static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        BillingResult result = new BillingResult(setupResponseCode);
        later(() -> stateListener.onBillingSetupFinished(result));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (catalogue.contains(product.productId)) {
                found.add(new ProductDetails(product.productId, product.productType));
            }
        }
        later(() -> responseListener.onProductDetailsResponse(new BillingResult(0), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.productId;
        if (paid) {
            Purchase purchase = new Purchase(Collections.singletonList(productId), UUID.randomUUID().toString(), "GPA.stand-in." + ++orders);
            later(() -> listener.onPurchasesUpdated(new BillingResult(0), Collections.singletonList(purchase)));
        } else {
            later(() -> listener.onPurchasesUpdated(new BillingResult(1), null));
        }
        return new BillingResult(0);
    }
}
