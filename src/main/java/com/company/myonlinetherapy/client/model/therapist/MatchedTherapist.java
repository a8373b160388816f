/*
 * Holds one therapist record as Gson reads it from a JSON object, with @SerializedName mapping
 * each snake_case key onto a field and @Expose marking it for Gson's expose filter. Getters come
 * in two kinds: plain ones that hand back the stored value, null included, and defaulting ones
 * that replace a null with "", false, a new empty list or, in one case, 1. A few fields carry no
 * Gson annotations and start with their own initial values, so their state depends on setters and
 * on how the Gson instance is configured. Being Serializable, an instance can go through Java
 * serialization, which succeeds only if every non-null nested TherapistAvailability,
 * InsuranceProvider, Interview and SupportedSessionsType object it holds is itself Serializable.
 */
package com.company.myonlinetherapy.client.model.therapist;

import com.company.myonlinetherapy.client.model.insurance.InsuranceProvider;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.SupportedSessionsType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java field names do not always match their JSON keys: issues comes from "therapist_issues",
 * treatment from "therapist_treatments", supportVideo from "support_video_therapy" and
 * isAvailableTherapist from "is_available", so trace a server field by its key string rather than
 * by the getter name.
 */
public class MatchedTherapist implements Serializable {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    @SerializedName("preferred_payment_method")
    @Expose
    private String preferredPaymentMethod;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;
    /**
     * These notification settings, like isActive, skipBank, isBankAdded and isPhysiatrist, are
     * Integer rather than Boolean, so they keep whatever whole JSON number arrives; their getters
     * return null when the key is missing, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("message_notifications")
    @Expose
    private Integer messageNotifications;
    @SerializedName("event_notifications")
    @Expose
    private Integer eventNotifications;
    @SerializedName("product_notifications")
    @Expose
    private Integer productNotifications;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("last_login_at")
    @Expose
    private String lastLoginAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON itself: a string becomes
     * String, a number Double, true or false Boolean, an object a LinkedTreeMap and an array an
     * ArrayList, and callers must check the type before casting.
     */
    @SerializedName("invitation_status")
    @Expose
    private Object invitationStatus;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("sub_type")
    @Expose
    private String subType;
    @SerializedName("skip_bank")
    @Expose
    private Integer skipBank;
    @SerializedName("is_bank_added")
    @Expose
    private Integer isBankAdded;
    @SerializedName("credit_card_status")
    @Expose
    private String creditCardStatus;
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    @SerializedName("profile_header")
    @Expose
    private String profileHeader;
    @SerializedName("short_bio")
    @Expose
    private String shortBio;
    @SerializedName("severity")
    @Expose
    private String severity;
    @SerializedName("onboarding_status")
    @Expose
    private String onboardingStatus;
    /**
     * Like matchingScore, this is read into an Integer, so a fractional JSON value such as 4.5
     * makes parsing fail with a JsonSyntaxException rather than being rounded.
     */
    @SerializedName("severity_score")
    @Expose
    private Integer severityScore;
    @SerializedName("is_physiatrist")
    @Expose
    private Integer isPhysiatrist;
    @SerializedName("phone_verification_status")
    @Expose
    private String phoneVerificationStatus;
    @SerializedName("match_status")
    @Expose
    private String matchStatus;
    @SerializedName("availability")
    @Expose
    private String availability;
    @SerializedName("matching_score")
    @Expose
    private Integer matchingScore;
    @SerializedName("last_device_used")
    @Expose
    private String lastDeviceUsed;
    @SerializedName("encrypted_id")
    @Expose
    private String encryptedId;
    @SerializedName("therapist_availability")
    @Expose
    private TherapistAvailability therapistAvailability;
    /**
     * The explicit null is the same as the default; getInsuranceProvider still never returns null
     * because it substitutes an empty list.
     */
    @SerializedName("insurance_provider")
    @Expose
    private ArrayList<InsuranceProvider> insuranceProvider = null;
    @SerializedName("therapist_issues")
    @Expose
    private ArrayList<String> issues;
    @SerializedName("therapist_treatments")
    @Expose
    private ArrayList<String> treatment;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("channel_name")
    @Expose
    private String channelName;
    @SerializedName("profile_sub_header")
    @Expose
    private String profileSubHeader;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("support_video_therapy")
    @Expose
    private Boolean supportVideo;
    @SerializedName("support_chat_therapy")
    @Expose
    private Boolean supportChat;
    @SerializedName("support_coaching_therapy")
    @Expose
    private Boolean supportCoaching;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("next_availability_msg")
    @Expose
    private String nextAvailabilityMsg;
    @SerializedName("is_next_availability")
    @Expose
    private Boolean isNextAvailability;
    private Boolean showBookButton;
    /**
     * Starts false because Gson builds this class through its implicit no-arg constructor, which
     * runs field initializers before absent keys are skipped; if the class only had constructors
     * with parameters, Gson would allocate it without running initializers and this, isPlayVideo
     * and detailType would start as null.
     */
    private Boolean showConnectButton = false;
    @SerializedName("is_booking_allowed")
    @Expose
    private Boolean isBookingAllowed;
    @SerializedName("next_availability")
    @Expose
    private String nextAvailabilityTherapist;
    @SerializedName("is_available")
    @Expose
    private Boolean isAvailableTherapist;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("show_therapist_video")
    @Expose
    private Boolean showTherapistVideo;
    @SerializedName("therapist_video")
    @Expose
    private Interview therapistVideo;
    private Boolean isPlayVideo = false;
    /**
     * The only key in this class written in camelCase, so the JSON must carry exactly "isOnLeave";
     * getOnLeave turns its absence into false.
     */
    @SerializedName("isOnLeave")
    @Expose
    private Boolean isOnLeave;
    @SerializedName("is_case_load_full")
    @Expose
    private Boolean caseLoadFull;
    @SerializedName("best_match")
    @Expose
    private Boolean bestMatch;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("therapy_types_offered")
    @Expose
    private String therapyTypesOffered;
    @SerializedName("intro")
    @Expose
    private String intro;
    /**
     * Backs two accessor pairs: getTotalConnectedTh returns the raw value, while
     * getTotalConenctedTh returns 1 when it is null. For example, before any set they give null
     * and 1; after setTotalConenctedTh(3) both give 3.
     */
    private Integer totalConnectedTh;
    @SerializedName("therapist_id")
    @Expose
    private String therapistId;
    @SerializedName("supported_sessions_types")
    @Expose
    private ArrayList<SupportedSessionsType> supportedSessionsType;
    @SerializedName("therapy_types_offered_text1")
    @Expose
    private String therapyTypesOfferedText1;
    @SerializedName("recommended_therapies")
    @Expose
    private ArrayList<String> recommendedTherapies;
    /**
     * Starts as "" rather than null, but setDetailType(null) stores null and getDetailType passes
     * it straight back.
     */
    private String detailType="";

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Gives "" for a missing picture so string calls such as isEmpty() need no null check;
     * getDesignation, getType, getProfileHeader, getPaymentMethod, getProfileSubHeader, getNote,
     * getNextAvailabilityMsg and getNextAvailabilityTherapist follow the same rule.
     */
    public String getProfilePicture() {
        return (profilePicture == null) ? "" : profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getPreferredPaymentMethod() {
        return preferredPaymentMethod;
    }

    public void setPreferredPaymentMethod(String preferredPaymentMethod) {
        this.preferredPaymentMethod = preferredPaymentMethod;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public Integer getMessageNotifications() {
        return messageNotifications;
    }

    public void setMessageNotifications(Integer messageNotifications) {
        this.messageNotifications = messageNotifications;
    }

    public Integer getEventNotifications() {
        return eventNotifications;
    }

    public void setEventNotifications(Integer eventNotifications) {
        this.eventNotifications = eventNotifications;
    }

    public Integer getProductNotifications() {
        return productNotifications;
    }

    public void setProductNotifications(Integer productNotifications) {
        this.productNotifications = productNotifications;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getLastLoginAt() {
        return lastLoginAt;
    }

    public void setLastLoginAt(String lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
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

    public Object getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(Object invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesignation() {
        return (designation == null) ? "" : designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getType() {
        return (type == null) ? "" : type;
    }

    /**
     * Accepts null, but getType still reports "" afterwards, so callers cannot tell an unset type
     * from an empty one.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Integer getSkipBank() {
        return skipBank;
    }

    public void setSkipBank(Integer skipBank) {
        this.skipBank = skipBank;
    }

    public Integer getIsBankAdded() {
        return isBankAdded;
    }

    public void setIsBankAdded(Integer isBankAdded) {
        this.isBankAdded = isBankAdded;
    }

    public String getCreditCardStatus() {
        return creditCardStatus;
    }

    public void setCreditCardStatus(String creditCardStatus) {
        this.creditCardStatus = creditCardStatus;
    }

    public String getProfileHeader() {
        return (profileHeader == null) ? "" : profileHeader;
    }

    public void setProfileHeader(String profileHeader) {
        this.profileHeader = profileHeader;
    }

    public String getShortBio() {
        return shortBio;
    }

    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }

    /**
     * When the field is null, a fresh empty list is built on every call and not stored, so items
     * added to it are lost; when the field is set, the same list comes back and changes to it
     * change this object. For example, with no "therapist_issues" key, getIssues().add("x") leaves
     * getIssues().size() at 0. getTreatment, getInsuranceProvider, getSupportedSessionsType and
     * getRecommendedTherapies behave the same way.
     */
    public ArrayList<String> getIssues() {
        return (issues == null) ? new ArrayList<>() : issues;
    }

    public void setIssues(ArrayList<String> issues) {
        this.issues = issues;
    }

    public ArrayList<String> getTreatment() {
        return (treatment == null) ? new ArrayList<>() : treatment;
    }

    public void setTreatment(ArrayList<String> treatment) {
        this.treatment = treatment;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getOnboardingStatus() {
        return onboardingStatus;
    }

    public void setOnboardingStatus(String onboardingStatus) {
        this.onboardingStatus = onboardingStatus;
    }

    public Integer getSeverityScore() {
        return severityScore;
    }

    public void setSeverityScore(Integer severityScore) {
        this.severityScore = severityScore;
    }

    public Integer getIsPhysiatrist() {
        return isPhysiatrist;
    }

    public void setIsPhysiatrist(Integer isPhysiatrist) {
        this.isPhysiatrist = isPhysiatrist;
    }

    public String getPhoneVerificationStatus() {
        return phoneVerificationStatus;
    }

    public void setPhoneVerificationStatus(String phoneVerificationStatus) {
        this.phoneVerificationStatus = phoneVerificationStatus;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public Integer getMatchingScore() {
        return matchingScore;
    }

    public void setMatchingScore(Integer matchingScore) {
        this.matchingScore = matchingScore;
    }

    public String getLastDeviceUsed() {
        return lastDeviceUsed;
    }

    public void setLastDeviceUsed(String lastDeviceUsed) {
        this.lastDeviceUsed = lastDeviceUsed;
    }

    public String getEncryptedId() {
        return encryptedId;
    }

    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    /**
     * No default here: without a "therapist_availability" key this returns null, so callers must
     * check before reading its members.
     */
    public TherapistAvailability getTherapistAvailability() {
        return therapistAvailability;
    }

    public void setTherapistAvailability(TherapistAvailability therapistAvailability) {
        this.therapistAvailability = therapistAvailability;
    }

    public ArrayList<InsuranceProvider> getInsuranceProvider() {
        return (insuranceProvider == null) ? new ArrayList<>() : insuranceProvider;
    }

    public void setInsuranceProvider(ArrayList<InsuranceProvider> insuranceProvider) {
        this.insuranceProvider = insuranceProvider;
    }

    public String getPaymentMethod() {
        return (paymentMethod == null) ? "" : paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getProfileSubHeader() {
        return (profileSubHeader == null) ? "" : profileSubHeader;
    }

    public void setProfileSubHeader(String profileSubHeader) {
        this.profileSubHeader = profileSubHeader;
    }

    public String getNote() {
        return (note == null) ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Maps null to false, so even after setSupportVideo(null) the result is false and unboxes
     * without a NullPointerException; the chat, coaching, next-availability, available,
     * show-video, on-leave, case-load and best-match getters do the same.
     */
    public Boolean getSupportVideo() {
        return (supportVideo == null) ? false : supportVideo;
    }

    public void setSupportVideo(Boolean supportVideo) {
        this.supportVideo = supportVideo;
    }

    public Boolean getSupportChat() {
        return (supportChat == null) ? false : supportChat;
    }

    public void setSupportChat(Boolean supportChat) {
        this.supportChat = supportChat;
    }

    public Boolean getSupportCoaching() {
        return (supportCoaching == null) ? false : supportCoaching;
    }

    public void setSupportCoaching(Boolean supportCoaching) {
        this.supportCoaching = supportCoaching;
    }

    /**
     * fullName, name, firstName and lastName are separate JSON fields; nothing here builds one
     * from another, so this stays null when only first and last names arrive.
     */
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Companion of getTotalConnectedTh that returns a primitive int, turning a null count into 1
     * so the result can go straight into arithmetic.
     */
    public int getTotalConenctedTh() {
        return (totalConnectedTh == null) ? 1 : totalConnectedTh;
    }

    /**
     * Takes a primitive int, so null cannot be passed; to put the count back to null use
     * setTotalConnectedTh.
     */
    public void setTotalConenctedTh(int totalConnectedTh) {
        this.totalConnectedTh = totalConnectedTh;
    }

    public String getNextAvailabilityMsg() {
        return (nextAvailabilityMsg == null) ? "" : nextAvailabilityMsg;
    }

    public void setNextAvailabilityMsg(String nextAvailabilityMsg) {
        this.nextAvailabilityMsg = nextAvailabilityMsg;
    }

    /**
     * Reads the Boolean from "is_next_availability", not the "next_availability" string, which
     * getNextAvailabilityTherapist returns.
     */
    public Boolean getNextAvailability() {
        return (isNextAvailability == null) ? false : isNextAvailability;
    }

    public void setNextAvailability(Boolean nextAvailability) {
        isNextAvailability = nextAvailability;
    }

    /**
     * Unlike the defaulting Boolean getters, returns the field as stored, which is null until a
     * setter runs.
     */
    public Boolean getShowBookButton() {
        return showBookButton;
    }

    public void setShowBookButton(Boolean showBookButton) {
        this.showBookButton = showBookButton;
    }

    public Boolean getShowConnectButton() {
        return showConnectButton;
    }

    public void setShowConnectButton(Boolean showConnectButton) {
        this.showConnectButton = showConnectButton;
    }

    /**
     * Returns the stored value with no default, so a response without "is_booking_allowed" yields
     * null; compare getAvailableTherapist, which turns null into false.
     */
    public Boolean getBookingAllowed() {
        return isBookingAllowed;
    }

    public void setBookingAllowed(Boolean bookingAllowed) {
        isBookingAllowed = bookingAllowed;
    }

    public String getNextAvailabilityTherapist() {
        return (nextAvailabilityTherapist == null) ? "" : nextAvailabilityTherapist;
    }

    public void setNextAvailabilityTherapist(String nextAvailabilityTherapist) {
        this.nextAvailabilityTherapist = nextAvailabilityTherapist;
    }

    /**
     * Reads "is_available"; a missing key gives false.
     */
    public Boolean getAvailableTherapist() {
        return (isAvailableTherapist == null) ? false : isAvailableTherapist;
    }

    public void setAvailableTherapist(Boolean availableTherapist) {
        isAvailableTherapist = availableTherapist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getShowTherapistVideo() {
        return (showTherapistVideo == null) ? false : showTherapistVideo;
    }

    public void setShowTherapistVideo(Boolean showTherapistVideo) {
        this.showTherapistVideo = showTherapistVideo;
    }

    /**
     * Independent of getShowTherapistVideo: no code here ties the two, so this may be null while
     * that flag is true, or set while it is false.
     */
    public Interview getTherapistVideo() {
        return therapistVideo;
    }

    public void setTherapistVideo(Interview therapistVideo) {
        this.therapistVideo = therapistVideo;
    }

    /**
     * Initialized to false, but setPlayVideo(null) is accepted and this then returns null, as
     * getShowConnectButton does after setShowConnectButton(null).
     */
    public Boolean getPlayVideo() {
        return isPlayVideo;
    }

    public void setPlayVideo(Boolean playVideo) {
        isPlayVideo = playVideo;
    }

    public Boolean getOnLeave() {
        return (isOnLeave==null) ? false : isOnLeave;
    }

    public void setOnLeave(Boolean onLeave) {
        isOnLeave = onLeave;
    }

    public Boolean getCaseLoadFull() {
        return (caseLoadFull==null) ? false : caseLoadFull;
    }

    public void setCaseLoadFull(Boolean caseLoadFull) {
        this.caseLoadFull = caseLoadFull;
    }

    public Boolean getBestMatch() {
        return (bestMatch==null) ? false : bestMatch;
    }

    public void setBestMatch(Boolean bestMatch) {
        this.bestMatch = bestMatch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTherapyTypesOffered() {
        return therapyTypesOffered;
    }

    public void setTherapyTypesOffered(String therapyTypesOffered) {
        this.therapyTypesOffered = therapyTypesOffered;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Raw counterpart of getTotalConenctedTh; returns null when no count has been set.
     */
    public Integer getTotalConnectedTh() {
        return totalConnectedTh;
    }

    public void setTotalConnectedTh(Integer totalConnectedTh) {
        this.totalConnectedTh = totalConnectedTh;
    }

    public String getTherapistId() {
        return therapistId;
    }

    public void setTherapistId(String therapistId) {
        this.therapistId = therapistId;
    }

    public ArrayList<SupportedSessionsType> getSupportedSessionsType() {
        return (supportedSessionsType == null) ? new ArrayList<>() : supportedSessionsType;
    }

    public void setSupportedSessionsType(ArrayList<SupportedSessionsType> supportedSessionsType) {
        this.supportedSessionsType = supportedSessionsType;
    }

    public String getTherapyTypesOfferedText1() {
        return therapyTypesOfferedText1;
    }

    public void setTherapyTypesOfferedText1(String therapyTypesOfferedText1) {
        this.therapyTypesOfferedText1 = therapyTypesOfferedText1;
    }

    public ArrayList<String> getRecommendedTherapies() {
        return (recommendedTherapies == null) ? new ArrayList<>() : recommendedTherapies;
    }

    public void setRecommendedTherapies(ArrayList<String> recommendedTherapies) {
        this.recommendedTherapies = recommendedTherapies;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }
}
