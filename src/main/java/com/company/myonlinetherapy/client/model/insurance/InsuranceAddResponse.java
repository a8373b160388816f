/*
 * Models the reply after insurance details are sent: a message, the Insurance under "data", a
 * validity flag, entitlements with their heading, an admin entry typed MatchedTherapist, and
 * whether more insurance details are required. Getters for the strings, flags and list supply
 * defaults when fields are null. getInsurance and getAdmin can return null.
 */
package com.company.myonlinetherapy.client.model.insurance;

import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.vitalityModel.Entitlement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InsuranceAddResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private Insurance insurance;
    @Expose
    @SerializedName("valid")
    private Boolean valid;
    @Expose
    @SerializedName("entitlement")
    private ArrayList<Entitlement> entitlements;
    @Expose
    @SerializedName("entitlement_heading")
    private String title;
    @Expose
    @SerializedName("admin")
    private MatchedTherapist admin;
    @Expose
    @SerializedName("insurance_details_required")
    private Boolean insuranceDetailsRequired;

    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    /**
     * A missing message falls back to a generic retry text, so an error can still be shown when
     * the server sent none.
     */
    public String getMessage() {
        return message == null ? "Something went wrong please try again later" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null valid reads as false, so an absent flag counts as not valid.
     */
    public Boolean getValid() {
        return valid == null ? false : valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public ArrayList<Entitlement> getEntitlements() {
        return entitlements == null ? new ArrayList<Entitlement>() : entitlements;
    }

    public void setEntitlements(ArrayList<Entitlement> entitlements) {
        this.entitlements = entitlements;
    }

    /**
     * The heading comes from the JSON key entitlement_heading. A null value becomes an empty
     * string.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MatchedTherapist getAdmin() {
        return admin;
    }

    public void setAdmin(MatchedTherapist admin) {
        this.admin = admin;
    }

    /**
     * An absent insurance_details_required reads as false.
     */
    public Boolean getInsuranceDetailsRequired() {
        return insuranceDetailsRequired == null ? false : insuranceDetailsRequired;
    }

    public void setInsuranceDetailsRequired(Boolean insuranceDetailsRequired) {
        this.insuranceDetailsRequired = insuranceDetailsRequired;
    }
}
