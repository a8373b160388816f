/*
 * Maps the insurance JSON object to fields with Gson, and lets a form fill in the fields it
 * submits through setters before sending the object. Fields with no setter (id, plan state, the
 * add-authorization flag, the codes list and the message) come only from a parsed reply. Some
 * getters replace a missing value with a default ("", false or an empty list), so callers need not
 * test for null. The others return null as parsed.
 */
package com.company.myonlinetherapy.client.model.insuranceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's insurance membership, as read from the server and as built by the insurance
 * forms before they submit it. Serializable because it travels as the "insurance" intent extra
 * and inside Data.
 */
public class Insurance implements Serializable {

    /**
     * Server id. It has no setter, so it stays null on an object built by a form.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The full company object as read. It can be set with or apart from insuranceCompanyId, and
     * nothing here keeps the two in step.
     */
    @SerializedName("insurance_company")
    @Expose
    private CompanyNames insuranceCompany;

    @SerializedName("insurance_company_id")
    @Expose
    private Integer insuranceCompanyId;

    @SerializedName("membership_number")
    @Expose
    private String membershipNumber;

    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;

    @SerializedName("house_address")
    @Expose
    private String houseAddress;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("postal_code")
    @Expose
    private String postalCode;

    /**
     * The country field and countryCode are separate, and each setter changes only its own field.
     */
    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("voucher_code")
    @Expose
    private String voucherCode;

    @SerializedName("is_plan_active")
    @Expose
    private Boolean isPlanActive;

    @SerializedName("enable_add_authorization")
    @Expose
    private Boolean enableAddAuthorization;

    /**
     * The JSON key is "insurance_codes", although the field holds authorization codes.
     */
    @SerializedName("insurance_codes")
    @Expose
    private ArrayList<AuthorizationCode> authorizationCodes;

    /**
     * The server message of a reply. It is null when absent, and its getter applies no default.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getId() {
        return id;
    }

    /**
     * Null when absent, unlike the string getters that default to "".
     */
    public CompanyNames getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(CompanyNames insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public Integer getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public void setInsuranceCompanyId(Integer insuranceCompanyId) {
        this.insuranceCompanyId = insuranceCompanyId;
    }

    /**
     * A missing number reads as "".
     */
    public String getMembershipNumber() {
        return membershipNumber == null ? "" : membershipNumber;
    }

    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }

    /**
     * As "yyyy-MM-dd". A missing date reads as "".
     */
    public String getDateOfBirth() {
        return dateOfBirth == null ? "" : dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * The country code. A missing one reads as "", since callers turn it into a country
     * name.
     */
    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The code sent as "country" when the insurance is submitted.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * A missing flag reads as false.
     */
    public Boolean getPlanActive() {
        return isPlanActive == null ? false : isPlanActive;
    }

    /**
     * A missing flag reads as false.
     */
    public boolean isEnableAddAuthorization() {
        // The method returns a primitive, so the null test must come first, because unboxing a
        // null Boolean would throw a NullPointerException.
        return enableAddAuthorization == null ? false : enableAddAuthorization;
    }

    public ArrayList<AuthorizationCode> getAuthorizationCodes() {
        // When the key is absent, each call returns a new empty list, so items added to it are not
        // kept in this object.
        return authorizationCodes == null ? new ArrayList<>() : authorizationCodes;
    }

    public String getMessage() {
        return message;
    }
}
