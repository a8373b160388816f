/*
 * Plain stand-in for Google Play Billing (com.android.billingclient), written from the app's
 * callers. The served releases (4.0.0 and later) no longer have Purchase.getSku(), which the app
 * calls. The store answers unpaid: it connects, sells nothing (no product details, every purchase
 * flow ends as ITEM_UNAVAILABLE) and owns no purchase; only test code can put a purchase into it.
 */
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
