/*
 * Plain stand-in for Google Play Billing (com.android.billingclient), written from the app's
 * callers. The served releases (4.0.0 and later) no longer have Purchase.getSku(), which the app
 * calls. The store answers unpaid: it connects, sells nothing (no product details, every purchase
 * flow ends as ITEM_UNAVAILABLE) and owns no purchase; only test code can put a purchase into it.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
