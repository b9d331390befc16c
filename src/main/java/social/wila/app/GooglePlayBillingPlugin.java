/*
 * Capacitor plugin that buys one in-app product per call. purchase checks the id, records the call
 * as pending and connects a new billing client. It then queries the product's details and launches
 * the billing flow on the UI thread, and onPurchasesUpdated settles the call with the result. Only
 * one purchase may be pending at a time. Every failure after the call has been recorded goes
 * through rejectPending, which clears the slot so a later call can start.
 */
package social.wila.app;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.Collections;
import java.util.List;

@CapacitorPlugin(name = "GooglePlayBilling")
public class GooglePlayBillingPlugin extends Plugin implements PurchasesUpdatedListener {
    private BillingClient billingClient;
    /**
     * The single call waiting for a purchase result; null when idle.
     */
    private PluginCall pending;

    @PluginMethod
    public void purchase(PluginCall pluginCall) {
        final String productId = pluginCall.getString("productId");
        if (productId == null || productId.isEmpty()) {
            pluginCall.reject("missing_product");
            return;
        }
        // A second call is rejected instead of replacing the first, so the first call's promise is
        // still settled later.
        if (this.pending != null) {
            pluginCall.reject("purchase_in_progress");
            return;
        }
        this.pending = pluginCall;
        // Each purchase creates a new client with this plugin as its listener, so results arrive
        // in onPurchasesUpdated. Pending purchases are allowed for one-time products.
        BillingClient billingClientBuild = BillingClient.newBuilder(getContext()).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        this.billingClient = billingClientBuild;
        billingClientBuild.startConnection(new BillingClientStateListener() {
            @Override // com.android.billingclient.api.BillingClientStateListener
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is the library's OK; any other setup result ends the pending
                // call.
                if (billingResult.getResponseCode() != 0) {
                    rejectPending("billing_unavailable");
                    return;
                }
                queryAndLaunch(productId);
            }

            @Override // com.android.billingclient.api.BillingClientStateListener
            public void onBillingServiceDisconnected() {
                // A disconnect after the call has already been settled does nothing, because
                // rejectPending skips a null pending.
                rejectPending("billing_unavailable");
            }
        });
    }

    private void queryAndLaunch(String str) {
        // Queries exactly one product, as the one-time "inapp" type rather than a subscription.
        QueryProductDetailsParams queryProductDetailsParamsBuild = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType("inapp").build())).build();
        this.billingClient.queryProductDetailsAsync(queryProductDetailsParamsBuild, this::onProductDetailsResult);
    }

    private void onProductDetailsResult(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() != 0 || list == null || list.isEmpty()) {
            rejectPending("product_not_found");
            return;
        }
        // Only the first returned product detail is used to build the flow.
        final BillingFlowParams billingFlowParamsBuild = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) list.get(0)).build())).build();
        final Activity activity = getActivity();
        // The flow is launched through the activity's UI thread rather than directly from the
        // query callback.
        activity.runOnUiThread(() -> launchFlow(activity, billingFlowParamsBuild));
    }

    private void launchFlow(Activity activity, BillingFlowParams billingFlowParams) {
        // A nonzero launch result rejects right away. On success the call stays pending until
        // onPurchasesUpdated reports the outcome.
        if (this.billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode() != 0) {
            rejectPending("billing_unavailable");
        }
    }

    private void rejectPending(String str) {
        // Does nothing when no call is pending, so repeated failures never reject the same call
        // twice.
        PluginCall pluginCall = this.pending;
        if (pluginCall != null) {
            pluginCall.reject(str);
            this.pending = null;
        }
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Updates that arrive with no pending call are dropped.
        if (this.pending == null) {
            return;
        }
        int responseCode = billingResult.getResponseCode();
        // Code 1 is the library's user-cancel response and maps to "canceled". Any other nonzero
        // code, or an empty or null list, maps to "purchase_failed".
        if (responseCode == 1) {
            rejectPending("canceled");
            return;
        }
        if (responseCode != 0 || list == null || list.isEmpty()) {
            rejectPending("purchase_failed");
            return;
        }
        // Only the first purchase, and its first product id (an empty string if it has none), go
        // into the result object with the token and order id.
        Purchase purchase = list.get(0);
        JSObject jSObject = new JSObject();
        List products = purchase.getProducts();
        jSObject.put("productId", products.isEmpty() ? "" : (String) products.get(0));
        jSObject.put("purchaseToken", purchase.getPurchaseToken());
        jSObject.put("orderId", purchase.getOrderId());
        this.pending.resolve(jSObject);
        this.pending = null;
    }
}
