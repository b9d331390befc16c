// Stand-in for Google Play billing's BillingResult: 0 OK, 1 USER_CANCELED, 3 BILLING_UNAVAILABLE.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
