package com.android.billingclient.api;

import org.json.JSONException;

/** Test code's hand on the billing stand-in's store: a purchase put into it, and the store emptied. */
public final class TestStore {

    private TestStore() {
    }

    /** Puts an unacknowledged, purchased subscription of the product into the store. */
    public static Purchase own(String productId, String token) throws JSONException {
        Purchase purchase = new Purchase("{\"productId\":\"" + productId + "\",\"packageName\":\"com.company.myonlinetherapy.client\","
                + "\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}", "");
        BillingClient.OWNED.add(purchase);
        return purchase;
    }

    public static void empty() {
        BillingClient.OWNED.clear();
    }
}
