/*
 * Carries a user record returned as JSON: id, full name, onboarding status, gender, age, issue,
 * the sucidial flag and the last device used. All values come straight from Gson or the setters
 * with no checks. Only getUserIssue replaces null, with an empty string.
 */
package com.company.myonlinetherapy.client.model.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkipQuestions implements Serializable{
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("full_name")
    private String fullName;
    /**
     * The onboarding status is a free string, and no allowed values are checked here.
     */
    @Expose
    @SerializedName("onboarding_status")
    private String onboardingStatus;
    @Expose
    @SerializedName("gender")
    private String gender;
    /**
     * Age is kept as a string exactly as the server sends it; nothing here parses it into a
     * number.
     */
    @Expose
    @SerializedName("user_age")
    private String userAge;
    @Expose
    @SerializedName("user_issue")
    private String userIssue;

    @Expose
    @SerializedName("sucidial")
    private Boolean sucidial;

    @Expose
    @SerializedName("last_device_used")
    private String lastDeviceUsed;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOnboardingStatus() {
        return onboardingStatus;
    }

    public void setOnboardingStatus(String onboardingStatus) {
        this.onboardingStatus = onboardingStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserIssue() {
        return userIssue==null?"":userIssue;
    }

    public void setUserIssue(String userIssue) {
        this.userIssue = userIssue;
    }

    /**
     * Returns the wrapper as stored, so a missing key gives null, and unboxing that null in a
     * condition throws NullPointerException.
     */
    public Boolean getSucidial() {
        return sucidial;
    }

    public void setSucidial(Boolean sucidial) {
        this.sucidial = sucidial;
    }

    public String getLastDeviceUsed() {
        return lastDeviceUsed;
    }

    public void setLastDeviceUsed(String lastDeviceUsed) {
        this.lastDeviceUsed = lastDeviceUsed;
    }
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
