/*
 * Holds a Gson-parsed reply about payment setup: three flags plus a message and a partner name.
 * Every getter maps a null field to false for a flag or to an empty string for text, so a reply
 * that omits a key reads the same as one that sends false or an empty string.
 */
package com.company.myonlinetherapy.client.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDetail implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("plan_added")
    @Expose
    private Boolean planAdded;
    @SerializedName("card_added")
    @Expose
    private Boolean cardAdded;
    @SerializedName("insurance_details_added")
    @Expose
    private Boolean insuranceDetailsAdded;
    @SerializedName("partner_name")
    @Expose
    private String partnerName;

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A caller cannot tell an absent plan_added from an explicit false, since both give false
     * here; the same holds for card_added and insurance_details_added.
     */
    public Boolean getPlanAdded() {
        return planAdded == null ? false : planAdded;
    }

    public void setPlanAdded(Boolean planAdded) {
        this.planAdded = planAdded;
    }

    public Boolean getCardAdded() {
        return cardAdded == null ? false : cardAdded;
    }

    public void setCardAdded(Boolean cardAdded) {
        this.cardAdded = cardAdded;
    }

    public String getPartnerName() {
        return partnerName == null ? "" : partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public Boolean getInsuranceDetailsAdded() {
        return insuranceDetailsAdded == null ? false : insuranceDetailsAdded;
    }

    public void setInsuranceDetailsAdded(Boolean insuranceDetailsAdded) {
        this.insuranceDetailsAdded = insuranceDetailsAdded;
    }
}
