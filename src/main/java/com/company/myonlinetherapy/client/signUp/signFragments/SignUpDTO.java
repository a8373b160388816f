/*
 * Carries sign-up values between screens as a plain bean. Each property has one getter and one
 * setter that copy the reference with no check, so null, empty or repeated values pass through as
 * given. The holder itself applies no rule about which fields a request needs.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the sign-up screens and the social sign-in collect about a new user before it is sent to
 * the server. The views are handed on with the last page's message so that the screen sending the
 * request can show its progress on them; they are not serialized.
 */
public class SignUpDTO implements Serializable {

    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String phone;
    private String phoneCode;
    private String id;
    private String providerId;
    private String provideName;
    private String accessToken;
    private String profileUrl;
    /**
     * Boxed, so null means the choice was never set; SignUpCompleteFragment sets both from its
     * switches before sending, and code that unboxes the getters must expect null otherwise.
     */
    private Boolean educationSubscriptions;
    private Boolean marketingSubscriptions;
    /**
     * Being transient, the list is null in any copy rebuilt by deserialization; only an object
     * handed over in memory, as in the local message, still holds it.
     */
    private transient ArrayList<View> views;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProvideName() {
        return provideName;
    }

    public void setProvideName(String provideName) {
        this.provideName = provideName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public Boolean getEducationSubscriptions() {
        return educationSubscriptions;
    }

    public void setEducationSubscriptions(Boolean educationSubscriptions) {
        this.educationSubscriptions = educationSubscriptions;
    }

    public Boolean getMarketingSubscriptions() {
        return marketingSubscriptions;
    }

    public void setMarketingSubscriptions(Boolean marketingSubscriptions) {
        this.marketingSubscriptions = marketingSubscriptions;
    }

    /**
     * The button at index 0 and its progress bar at index 1.
     */
    public ArrayList<View> getViews() {
        // Null until setViews is called; SignUpCompleteFragment sets it on its pager path but not
        // on its social one.
        return views;
    }

    public void setViews(ArrayList<View> views) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // here.
        this.views = views;
    }
}
