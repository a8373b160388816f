/*
 * Holds one package record decoded by Gson from JSON, with each field bound to the key in its
 * @SerializedName and reached through plain getters and setters. No getter supplies a default, so
 * any key missing from the JSON comes back as null, and the class has no logic beyond storing
 * values.
 */
package com.company.myonlinetherapy.client.model.session;

import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Package implements Serializable {

    @SerializedName("client_id")
    @Expose
    private Integer clientId;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Both prices, discounted_price here and total_price below, stay Strings as received; this
     * class neither parses nor compares them, so any arithmetic or formatting is up to the caller.
     */
    @SerializedName("discounted_price")
    @Expose
    private String discountedPrice;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * package_id is a separate value from id and is exposed as getPackageid/setPackageid with a
     * lowercase i.
     */
    @SerializedName("package_id")
    @Expose
    private Integer packageid;
    @SerializedName("session_type_id")
    @Expose
    private Integer sessionTypeId;
    @SerializedName("sessions")
    @Expose
    private Integer sessions;
    /**
     * sessions_left is a String while sessions is an Integer, so comparing remaining to total
     * sessions needs parsing first, which can fail on non-numeric text.
     */
    @SerializedName("sessions_left")
    @Expose
    private String sessionsleft;
    @SerializedName("therapist")
    @Expose
    private MatchedTherapist therapist;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSessionTypeId() {
        return sessionTypeId;
    }

    public void setSessionTypeId(Integer sessionTypeId) {
        this.sessionTypeId = sessionTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when the sessions key is absent; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getSessions() {
        return sessions;
    }

    public void setSessions(Integer sessions) {
        this.sessions = sessions;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getPackageid() {
        return packageid;
    }

    public void setPackageid(Integer packageid) {
        this.packageid = packageid;
    }

    public String getSessionsleft() {
        return sessionsleft;
    }

    public void setSessionsleft(String sessionsleft) {
        this.sessionsleft = sessionsleft;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MatchedTherapist getTherapist() {
        return therapist;
    }

    public void setTherapist(MatchedTherapist therapist) {
        this.therapist = therapist;
    }

}
