package com.company.myonlinetherapy.client.selfCare.connection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Play Store purchase read from its original JSON: the app's package, the bought product, the
 * token that identifies the purchase, and whether it has been acknowledged yet.
 */
public class PurchaseData {

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("purchaseToken")
    @Expose
    private String purchaseToken;

    @SerializedName("acknowledged")
    @Expose
    private boolean acknowledged;

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean getAcknowledged() {
        return acknowledged;
    }
}
