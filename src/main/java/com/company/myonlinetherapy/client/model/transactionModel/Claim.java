/*
 * Holds one insurance claim record as Gson reads it from a JSON object, with each field bound to a
 * snake_case key by @SerializedName. Nothing is computed or checked: every getter hands back the
 * stored value, so any field missing from the JSON stays null and callers must test for it.
 * Amounts and dates arrive as raw strings and are never parsed here, while identifiers and price
 * are boxed Integers. Serializable lets a whole claim be passed between components through Java
 * serialization.
 */
package com.company.myonlinetherapy.client.model.transactionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Claim implements Serializable {
    /**
     * Boxed Integer that is null, not 0, when the JSON omits it, so comparing two ids with ==
     * tests object identity rather than value; use equals instead.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The code text itself; the numeric key for the same code is kept separately in
     * authorizationCodeId, and the two are set independently, so nothing here keeps them
     * consistent.
     */
    @SerializedName("authorization_code")
    @Expose
    private String authorizationCode;

    @SerializedName("insurance_membership_id")
    @Expose
    private Integer insuranceMembershipId;

    @SerializedName("authorization_code_id")
    @Expose
    private Integer authorizationCodeId;

    @SerializedName("membership_number")
    @Expose
    private String membershipNumber;

    /**
     * Kept as the server's string; callers needing arithmetic must parse it, and parsing a null or
     * non-numeric value throws.
     */
    @SerializedName("therapist_payout_amount")
    @Expose
    private String therapistPayoutAmount;

    /**
     * Unlike the payout and copayment amounts, which are strings, the price is a boxed Integer, so
     * mixing them means converting one side first; for example a price of 50 against a payout of
     * "40.00" needs the string parsed before subtracting.
     */
    @SerializedName("price")
    @Expose
    private Integer price;

    @SerializedName("client_id")
    @Expose
    private Integer clientId;

    @SerializedName("therapist_id")
    @Expose
    private Integer therapistId;

    @SerializedName("booking_id")
    @Expose
    private Integer bookingId;

    @SerializedName("session_type_id")
    @Expose
    private Integer sessionTypeId;

    @SerializedName("slot_id")
    @Expose
    private Integer slotId;

    /**
     * Plain text rather than an id, unlike the other references held in this record.
     */
    @SerializedName("insurance_company")
    @Expose
    private String insuranceCompany;

    /**
     * Free-form string with no allowed set of values enforced here, so String.equals comparisons
     * must match the server's spelling exactly, including case.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("therapist_payout_status")
    @Expose
    private String therapistPayoutStatus;

    /**
     * The timestamp fields from here down are stored verbatim with no format or time zone assumed;
     * ordering them as strings only matches time order if the server sends a fixed-width sortable
     * format.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;

    @SerializedName("submit_date")
    @Expose
    private String submitDate;

    @SerializedName("claim_payout_date")
    @Expose
    private String claimPayoutDate;

    /**
     * Sits beside claimPayoutDate; both are null whenever the JSON omits them.
     */
    @SerializedName("claim_payout_amount")
    @Expose
    private String claimPayoutAmount;

    @SerializedName("client_copayment")
    @Expose
    private String clientCopayment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInsuranceMembershipId() {
        return insuranceMembershipId;
    }

    public void setInsuranceMembershipId(Integer insuranceMembershipId) {
        this.insuranceMembershipId = insuranceMembershipId;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getMembershipNumber() {
        return membershipNumber;
    }

    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getTherapistPayoutAmount() {
        return therapistPayoutAmount;
    }

    public void setTherapistPayoutAmount(String therapistPayoutAmount) {
        this.therapistPayoutAmount = therapistPayoutAmount;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getTherapistId() {
        return therapistId;
    }

    public void setTherapistId(Integer therapistId) {
        this.therapistId = therapistId;
    }

    public Integer getBookingId() {
        return bookingId;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public Integer getSessionTypeId() {
        return sessionTypeId;
    }

    public void setSessionTypeId(Integer sessionTypeId) {
        this.sessionTypeId = sessionTypeId;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTherapistPayoutStatus() {
        return therapistPayoutStatus;
    }

    public void setTherapistPayoutStatus(String therapistPayoutStatus) {
        this.therapistPayoutStatus = therapistPayoutStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getClaimPayoutDate() {
        return claimPayoutDate;
    }

    public void setClaimPayoutDate(String claimPayoutDate) {
        this.claimPayoutDate = claimPayoutDate;
    }

    public String getClaimPayoutAmount() {
        return claimPayoutAmount;
    }

    public void setClaimPayoutAmount(String claimPayoutAmount) {
        this.claimPayoutAmount = claimPayoutAmount;
    }

    public String getClientCopayment() {
        return clientCopayment;
    }

    public void setClientCopayment(String clientCopayment) {
        this.clientCopayment = clientCopayment;
    }

    /**
     * Accessors for the numeric authorization code key, placed after the rest; the getter returns
     * null rather than 0 when the value was never set.
     */
    public Integer getAuthorizationCodeId() {
        return authorizationCodeId;
    }

    public void setAuthorizationCodeId(Integer authorizationCodeId) {
        this.authorizationCodeId = authorizationCodeId;
    }
}
