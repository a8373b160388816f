/*
 * Models a subscription as Gson reads it from JSON: its id, name, price text, duration,
 * activation, renewal and expiry dates, and free-trial state. Each field is kept as the server
 * sent it, and the dates and price stay strings that are neither parsed nor checked here. Only
 * getSource replaces a missing value, returning an empty string, so every other getter can return
 * null.
 */
package com.company.myonlinetherapy.client.model.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subscription implements Serializable {

/**
 * Boxed Integer id stays null when the response omits it.
 */
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("name")
@Expose
private String name;
@SerializedName("expiry_date")
@Expose
private String expiryDate;
/**
 * The price arrives already formatted as display text, so it carries no numeric amount to compute
 * with.
 */
@SerializedName("formatted_price")
@Expose
private String formattedPrice;
@SerializedName("duration")
@Expose
private String duration;
@SerializedName("activation_date")
@Expose
private String activationDate;
@SerializedName("renewal_date")
@Expose
private String renewalDate;
/**
 * Boxed Boolean that is null when the key is absent; unboxing it in an if test would then throw
 * NullPointerException, so comparing with Boolean.TRUE.equals avoids that.
 */
@SerializedName("free_trial_active")
@Expose
private Boolean freeTrialActive;
/**
 * trialDaysLeft and trialDays are separate keys, and nothing here relates or bounds them, so a
 * count below zero or above trialDays passes through unchanged.
 */
@SerializedName("trial_days_left")
@Expose
private Integer trialDaysLeft;

    @SerializedName("trial_days")
    @Expose
    private Integer trialDays;

    @SerializedName("source")
    @Expose
    private String source;

    /**
 * @return Expiry Date
 */
public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * @set set Expiry Date
    */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
    /**
     * @return Duration
 */
    public String getDuration() {
        return duration;
    }

    /**
     * @set set Duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
 * @return id
 */
    public Integer getId() {
        return id;
    }

    /**
     * @set set id
 */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @set set name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return formattedPrice
 */
    public String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * @set set formattedPrice
     */
    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }
    /**
     * @return Activation Date
     */
    public String getActivationDate() {
        return activationDate;
    }

    /**
     * @set set Activation Date
     */
    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }
    /**
     * @return Renewal Date
     */
    public String getRenewalDate() {
        return renewalDate;
    }

    /**
     * @set set Renewal Date
     */
    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }
    /**
     * @return free_trial_active
     */
    public Boolean getFreeTrialActive() {
        return freeTrialActive;
    }

    /**
     * @set set free_trial_active
     */
    public void setFreeTrialActive(Boolean freeTrialActive) {
        this.freeTrialActive = freeTrialActive;
    }

    /**
     * @return Trial Days
     */
    public Integer getTrialDays() {
        return trialDays;
    }

    /**
     * @set set Trial Days
     */
    public void setTrialDays(Integer trialDays) {
        this.trialDays = trialDays;
    }


    /**
     * @return trialDaysLeft
     */
    public Integer getTrialDaysLeft() {
        return trialDaysLeft;
    }

    /**
     * @set set trialDaysLeft
     */
    public void setTrialDaysLeft(Integer trialDaysLeft) {
        this.trialDaysLeft = trialDaysLeft;
    }

    public String getSource() {
        // A null source becomes an empty string, so callers can use string methods on the result
        // directly.
        return source==null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
