/*
 * Wraps a single voucher flag that Gson reads from the JSON key has_existing_vh_entitlement.
 */
package com.company.myonlinetherapy.client.model.userDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherData implements Serializable {
    @SerializedName("has_existing_vh_entitlement")
    @Expose
    private Boolean hasExistingVhEntitlement;

    /**
     * Returns false when the key is absent, so a missing flag and an explicit false cannot be told
     * apart.
     */
    public Boolean getHasExistingVhEntitlement() {
        return hasExistingVhEntitlement==null?false:hasExistingVhEntitlement;
    }

    public void setHasExistingVhEntitlement(Boolean hasExistingVhEntitlement) {
        this.hasExistingVhEntitlement = hasExistingVhEntitlement;
    }
}
