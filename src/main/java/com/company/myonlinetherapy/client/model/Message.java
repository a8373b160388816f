/*
 * Holds a server reply parsed by Gson, where each field is filled from the JSON key named in its
 * @SerializedName and stays null when that key is absent. The getters hide those nulls: text
 * fields come back as an empty string and flag fields as false, so callers can test them without
 * null checks. The setters store whatever they receive, null included, and the getter still maps a
 * stored null.
 */
package com.company.myonlinetherapy.client.model;

import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {

    @SerializedName("exists")
    @Expose
    private Boolean exists;

    @SerializedName("max_attempts")
    @Expose
    private Boolean maxAttempts;

    @SerializedName("under_13")
    @Expose
    private Boolean under13;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Unlike every other field here, data has no default in its getter, so a reply without the
     * data key yields null from getData.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("valid")
    @Expose
    private Boolean valid;

    @SerializedName("is_vitality")
    @Expose
    private Boolean isVitality;

    @SerializedName("require_consent")
    @Expose
    private Boolean requireConsent;


    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getValid() {
        return valid == null ? false : valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Boolean getVitality() {
        return isVitality == null ? false : isVitality;
    }

    public void setVitality(Boolean vitality) {
        isVitality = vitality;
    }

    public Boolean getRequireConsent() {
        return requireConsent == null ? false : requireConsent;
    }

    public void setRequireConsent(Boolean requireConsent) {
        this.requireConsent = requireConsent;
    }

    public Boolean getExists() {
        return exists == null ? false : exists;
    }

    public void setExists(Boolean exists) {
        this.exists = exists;
    }

    public Boolean getUnder13() {
        return under13 == null ? false : under13;
    }

    public void setUnder13(Boolean under13) {
        this.under13 = under13;
    }

    public Boolean getMaxAttempts() {
        return  maxAttempts == null ? false : maxAttempts;
    }

    public void setMaxAttempts(Boolean maxAttempts) {
        this.maxAttempts = maxAttempts;
    }
}
