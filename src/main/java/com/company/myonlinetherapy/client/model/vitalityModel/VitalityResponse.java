/*
 * Holds a parsed response: a heading, a message, a valid flag, a list of Entitlement rows, an
 * existing-membership flag and an email. Getters turn null into "", false or a new empty list, so
 * absent keys read as empty values and callers need no null checks.
 */
package com.company.myonlinetherapy.client.model.vitalityModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VitalityResponse implements Serializable {

    @Expose
    @SerializedName("entitlement_heading")
    private String title;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("valid")
    private Boolean valid;
    @Expose
    @SerializedName("entitlement")
    private ArrayList<Entitlement> entitlements;
    @Expose
    @SerializedName("existingMembership")
    private Boolean existingMembership;
    @Expose
    @SerializedName("email")
    private String email;

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Boxed so Gson can leave an absent key as null; the getter reports that as false and never
     * returns null.
     */
    public Boolean getValid() {
        return valid == null ? false : valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    /**
     * When the field is null, each call returns a new list, so items added to it are lost; use
     * setEntitlements to keep a list.
     */
    public ArrayList<Entitlement> getEntitlements() {
        return entitlements == null ? new ArrayList<>() : entitlements;
    }

    public void setEntitlements(ArrayList<Entitlement> entitlements) {
        this.entitlements = entitlements;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getExistingMembership() {
        return existingMembership == null ? false : existingMembership;
    }

    public void setExistingMembership(Boolean existingMembership) {
        this.existingMembership = existingMembership;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
