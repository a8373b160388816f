/*
 * Plain stand-in for Google Play Billing (com.android.billingclient), written from the app's
 * callers. The served releases (4.0.0 and later) no longer have Purchase.getSku(), which the app
 * calls. The store answers unpaid: it connects, sells nothing (no product details, every purchase
 * flow ends as ITEM_UNAVAILABLE) and owns no purchase; only test code can put a purchase into it.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {

    final List<String> skus;
    final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> skus = new ArrayList<>();
        private String type;

        public Builder setSkusList(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skus, type);
        }
    }
}
