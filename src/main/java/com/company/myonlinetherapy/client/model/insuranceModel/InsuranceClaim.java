/*
 * Holds one insurance claim as a Gson-mapped bean: each @SerializedName ties a field to its
 * snake_case JSON key, and @Expose keeps it when Gson honors only exposed fields. Instances arrive
 * as elements of AuthorizationCode's insurance_claims list and, being Serializable, travel with
 * that record through Java serialization. Every accessor is a bare read or write with no
 * defaulting, so any key missing from the JSON surfaces as null.
 */
package com.company.myonlinetherapy.client.model.insuranceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceClaim implements Serializable {

    /**
     * The ids in this class are boxed Integers. A missing or null key leaves null, and assigning
     * that to an int throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("insurance_membership_id")
    private Integer insuranceMembershipId;
    /**
     * Stored independently of authorizationCodeId, and no code in this class checks that the two
     * refer to the same AuthorizationCode.
     */
    @Expose
    @SerializedName("authorization_code")
    private String authorizationCode;
    @Expose
    @SerializedName("membership_number")
    private String membershipNumber;
    /**
     * Integer, so Gson accepts only whole values here: 12 and 12.0 both read as 12, but a
     * fractional value such as 12.5 makes parsing fail with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("client_id")
    private Integer clientId;
    @Expose
    @SerializedName("therapist_id")
    private Integer therapistId;
    @Expose
    @SerializedName("booking_id")
    private Integer bookingId;
    @Expose
    @SerializedName("session_type_id")
    private Integer sessionTypeId;
    @Expose
    @SerializedName("slot_id")
    private Integer slotId;
    @Expose
    @SerializedName("insurance_company")
    private String insuranceCompany;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * This field and the four after it are typed Object, so Gson stores whatever JSON shape
     * arrives: numbers as Double, strings as String, objects as maps, and null as null.
     */
    @Expose
    @SerializedName("deleted_at")
    private Object deletedAt;
    /**
     * A date sent as text arrives as a String, so check with instanceof before casting.
     */
    @Expose
    @SerializedName("submit_date")
    private Object submitDate;
    @Expose
    @SerializedName("claim_payout_date")
    private Object claimPayoutDate;
    /**
     * Unlike price, an amount of 12.5 decodes as the Double 12.5, and even 40 decodes as the
     * Double 40.0. Cast to Number rather than Integer.
     */
    @Expose
    @SerializedName("claim_payout_amount")
    private Object claimPayoutAmount;
    @Expose
    @SerializedName("client_copayment")
    private Object clientCopayment;
    @Expose
    @SerializedName("authorization_code_id")
    private Integer authorizationCodeId;
    @Expose
    @SerializedName("date_added")
    private String dateAdded;
    /**
     * Shares its JSON key with AuthorizationCode.sessionAuthorized but is decoded separately, and
     * no code links the two values.
     */
    @Expose
    @SerializedName("session_authorized")
    private Integer sessionAuthorized;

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

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Object getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(Object submitDate) {
        this.submitDate = submitDate;
    }

    public Object getClaimPayoutDate() {
        return claimPayoutDate;
    }

    public void setClaimPayoutDate(Object claimPayoutDate) {
        this.claimPayoutDate = claimPayoutDate;
    }

    public Object getClaimPayoutAmount() {
        return claimPayoutAmount;
    }

    public void setClaimPayoutAmount(Object claimPayoutAmount) {
        this.claimPayoutAmount = claimPayoutAmount;
    }

    public Object getClientCopayment() {
        return clientCopayment;
    }

    public void setClientCopayment(Object clientCopayment) {
        this.clientCopayment = clientCopayment;
    }

    public Integer getAuthorizationCodeId() {
        return authorizationCodeId;
    }

    public void setAuthorizationCodeId(Integer authorizationCodeId) {
        this.authorizationCodeId = authorizationCodeId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Returns null, not zero, when the key was absent from the claim's JSON.
     */
    public Integer getSessionAuthorized() {
        return sessionAuthorized;
    }

    public void setSessionAuthorized(Integer sessionAuthorized) {
        this.sessionAuthorized = sessionAuthorized;
    }

}
