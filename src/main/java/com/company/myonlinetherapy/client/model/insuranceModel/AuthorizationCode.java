/*
 * Holds one authorization code record as Gson decodes it from a JSON object. Each @SerializedName
 * gives the snake_case key the field reads from and writes to. @Expose keeps the field included
 * when Gson is set to honor only exposed fields. The nested insurance_claims entries decode into
 * InsuranceClaim objects, which are also Serializable, so the whole record can pass through Java
 * serialization. The accessors are plain reads and writes, except getInsuranceClaim, which
 * protects callers from a missing list.
 */
package com.company.myonlinetherapy.client.model.insuranceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthorizationCode implements Serializable {
    /**
     * Stays null when the JSON has no insurance_claims key or sends null, so read it through
     * getInsuranceClaim rather than directly.
     */
    @Expose
    @SerializedName("insurance_claims")
    private ArrayList<InsuranceClaim> insuranceClaim;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("authorization_code")
    private String authorizationCode;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * The session counts here and below are boxed Integers. An absent key leaves null, and
     * unboxing that to int without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("session_authorized")
    private Integer sessionAuthorized;
    @Expose
    @SerializedName("device_type")
    private String deviceType;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives: a number becomes a Double, a
     * string a String, an object a map, and JSON null stays null.
     */
    @Expose
    @SerializedName("insurance_id")
    private Object insuranceId;
    @Expose
    @SerializedName("session_left")
    private Integer sessionLeft;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Has the same Object handling as insuranceId, so check the runtime type before casting.
     */
    @Expose
    @SerializedName("deleted_at")
    private Object deletedAt;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("session_claimed")
    private Integer sessionClaimed;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getSessionAuthorized() {
        return sessionAuthorized;
    }

    public void setSessionAuthorized(Integer sessionAuthorized) {
        this.sessionAuthorized = sessionAuthorized;
    }

    public Integer getSessionLeft() {
        return sessionLeft;
    }

    public void setSessionLeft(Integer sessionLeft) {
        this.sessionLeft = sessionLeft;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Object getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(Object insuranceId) {
        this.insuranceId = insuranceId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public ArrayList<InsuranceClaim> getInsuranceClaim() {
        // A null field returns a new empty ArrayList that is never stored, so items added to it
        // are lost. For example, with no insurance_claims key, getInsuranceClaim().add(c)
        // succeeds, but the field is still null afterward; use setInsuranceClaim to attach a list.
        if(insuranceClaim == null)
            return new ArrayList<>();

        return insuranceClaim;
    }

    public void setInsuranceClaim(ArrayList<InsuranceClaim> insuranceClaim) {
        this.insuranceClaim = insuranceClaim;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getSessionClaimed() {
        return sessionClaimed;
    }

    public void setSessionClaimed(Integer sessionClaimed) {
        this.sessionClaimed = sessionClaimed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
