/*
 * Holds the details of one booking or payment event that Gson reads from JSON: the session, the
 * client and psychologist, and transaction and product data such as SKU, revenue and lifetime
 * value. The getters for message, productSku, productName, productVariant, productCategory,
 * checkoutOptions and affiliation return an empty string for null, so callers can pass them on
 * without a check. The other String and Integer getters pass null through, and getFirstBooking
 * treats a missing value as true.
 */
package com.company.myonlinetherapy.client.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventModel implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("psychologist_name")
    @Expose
    private String psychologistName;
    @SerializedName("session_type")
    @Expose
    private String sessionType;
    @SerializedName("initial_or_ongoing")
    @Expose
    private String initialOrOngoing;
    @SerializedName("session_status")
    @Expose
    private String sessionStatus;
    @SerializedName("client_name")
    @Expose
    private String clientName;
    @SerializedName("client_email")
    @Expose
    private String clientEmail;
    /**
     * Integer, while revenue and lifeTimeValue are text; Gson fails to parse a transaction_id that
     * is not a whole number.
     */
    @SerializedName("transaction_id")
    @Expose
    private Integer transactionId;
    @SerializedName("product_sku")
    @Expose
    private String productSku;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_variant")
    @Expose
    private String productVariant;
    @SerializedName("product_category")
    @Expose
    private String productCategory;
    /**
     * Kept as text exactly as sent, so callers must parse it before doing arithmetic; the same
     * holds for lifeTimeValue and trackCharge.
     */
    @SerializedName("revenue")
    @Expose
    private String revenue;
    @SerializedName("life_time_value")
    @Expose
    private String lifeTimeValue;
    @SerializedName("track_charge")
    @Expose
    private String trackCharge;
    /**
     * Integer count with no default, unlike the product getters, so getTransactions can return
     * null.
     */
    @SerializedName("transactions")
    @Expose
    private Integer transactions;
    @SerializedName("affiliation")
    @Expose
    private String affiliation;
    /**
     * The only Boolean field in this class; its getter supplies a default.
     */
    @SerializedName("is_first_booking")
    @Expose
    private Boolean isFirstBooking;
    @SerializedName("checkout_options")
    @Expose
    private String checkoutOptions;
    @SerializedName("client_status")
    @Expose
    private String clientStatus;

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getLifeTimeValue() {
        return lifeTimeValue;
    }

    public void setLifeTimeValue(String lifeTimeValue) {
        this.lifeTimeValue = lifeTimeValue;
    }

    public String getTrackCharge() {
        return trackCharge;
    }

    public void setTrackCharge(String trackCharge) {
        this.trackCharge = trackCharge;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getInitialOrOngoing() {
        return initialOrOngoing;
    }

    public void setInitialOrOngoing(String initialOrOngoing) {
        this.initialOrOngoing = initialOrOngoing;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public String getPsychologistName() {
        return psychologistName;
    }

    public void setPsychologistName(String psychologistName) {
        this.psychologistName = psychologistName;
    }

    public String getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    public String getMessage() {
        // Returns an empty string for a missing message, so length or equality checks on the
        // result need no null check.
        if (message == null)
            return "";
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getFirstBooking() {
        // A missing or null is_first_booking counts as a first booking here.
        // BookingSessionResponse.getFirstBooking gives false in the same case, so copying between
        // the two classes through their getters turns an unknown value into opposite definite
        // ones.
        if (isFirstBooking == null)
            return true;
        return isFirstBooking;
    }

    public void setFirstBooking(Boolean firstBooking) {
        isFirstBooking = firstBooking;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * This getter and the other product getters below return an empty string for null, so code
     * building strings from the product fields needs no null checks.
     */
    public String getProductSku() {
        if (productSku == null)
            return "";
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductName() {
        if (productName == null)
            return "";
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductVariant() {
        if (productVariant == null)
            return "";
        return productVariant;
    }

    public void setProductVariant(String productVariant) {
        this.productVariant = productVariant;
    }

    public String getProductCategory() {
        if (productCategory == null)
            return "";
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public Integer getTransactions() {
        return transactions;
    }

    public void setTransactions(Integer transactions) {
        this.transactions = transactions;
    }

    public String getCheckoutOptions() {
        if (checkoutOptions == null)
            return "";
        return checkoutOptions;
    }

    public void setCheckoutOptions(String checkoutOptions) {
        this.checkoutOptions = checkoutOptions;
    }

    public String getAffiliation() {
        if (affiliation == null)
            return "";
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }
}
