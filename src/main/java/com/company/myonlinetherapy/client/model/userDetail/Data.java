/*
 * Holds a user's account profile as Gson reads it from a JSON object: identity and contact fields,
 * notification settings, onboarding and therapist-connection flags, plus nested insurance,
 * transaction, card, promotion, subscription and voucher objects. Many getters replace a missing
 * value with a default so callers can read them without null checks, but others return the raw
 * field, so callers must know which kind they hold. A last group of fields has no Gson
 * annotations, and Serializable lets the whole profile be passed through Java serialization.
 */
package com.company.myonlinetherapy.client.model.userDetail;

import com.company.myonlinetherapy.client.model.account.VoucherCode;
import com.company.myonlinetherapy.client.model.cardModel.AddCard;
import com.company.myonlinetherapy.client.model.cardModel.ScaCardModel;
import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.model.paymentModel.PromoCode;
import com.company.myonlinetherapy.client.model.subscription.Subscription;
import com.company.myonlinetherapy.client.model.transactionModel.Transaction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Data implements Serializable{

    /**
     * Boxed Integer with no default in its getter, so it is null when the JSON lacks an id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("user_type")
    @Expose
    private String userType;

    /**
     * The three notification settings are strings, not Booleans, and each getter uses a different
     * default: product gives "", event gives null and message gives "true", so a missing product
     * setting and a missing message setting read as opposite states when compared with "true".
     */
    @SerializedName("product_notifications")
    @Expose
    private String productNotifications;

    @SerializedName("event_notifications")
    @Expose
    private String eventNotifications;

    @SerializedName("message_notifications")
    @Expose
    private String messageNotifications;

    @SerializedName("onboarding_status")
    @Expose
    private String onboardingStatus;

    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    /**
     * Boxed and returned without a default by getPhoneVerified, so using it directly in a
     * condition throws NullPointerException when the JSON omitted it.
     */
    @SerializedName("is_phone_verified")
    @Expose
    private Boolean isPhoneVerified;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * This and isInitialSessionBooked are yes/no states kept as strings; their getters turn null
     * into "", so a missing value reads as the empty string rather than null.
     */
    @SerializedName("is_connected_with_therapist")
    @Expose
    private String isConnectedWithTherapist;

    @SerializedName("is_initial_session_booked")
    @Expose
    private String isInitialSessionBooked;

    @SerializedName("insurance")
    @Expose
    private Insurance insurance;

    @SerializedName("transactions")
    @Expose
    private ArrayList<Transaction> transactions;

    /**
     * Boxed Integer whose getter turns null into 0, so a code of 0 cannot be told apart from a
     * missing one.
     */
    @SerializedName("country_code")
    @Expose
    private Integer countryCode;

    @SerializedName("region")
    @Expose
    private String region;

    @SerializedName("sca_card")
    @Expose
    private ScaCardModel scaCard;

    @SerializedName("set_password")
    @Expose
    private Boolean setPassword;

    @SerializedName("promotion_enabled")
    @Expose
    private Boolean promotionEnabled;

    @SerializedName("promo_code")
    @Expose
    private PromoCode promoCode;

    @SerializedName("discount_applied")
    @Expose
    private Boolean discountApplied;

    /**
     * Unlike its neighbours this JSON key is camelCase; Gson matches the exact key, so changing it
     * to snake_case would leave the field unset.
     */
    @SerializedName("firstConnection")
    @Expose
    private Boolean firstConnection;

    @SerializedName("subscription")
    @Expose
    private Subscription subscription;

    @SerializedName("onboarding_skipped")
    @Expose
    private Integer onboardingSkipped;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("voucher_code")
    @Expose
    private VoucherCode voucherCode;

    @SerializedName("insurance_details_required")
    @Expose
    private Boolean insuranceDetailsRequired;

    @SerializedName("require_consent")
    @Expose
    private Boolean requireConsent;

    /**
     * The Java name differs from the JSON key preferred_payment_method; Gson matches on the
     * annotation value, so the field can be renamed freely but the key string cannot.
     */
    @SerializedName("preferred_payment_method")
    @Expose
    private String paymentMethod;

    @SerializedName("show_post_triage")
    @Expose
    private Boolean showPostTriage;

    @SerializedName("validity")
    @Expose
    private String validity;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("voucherData")
    @Expose
    private VoucherData voucherData;




    private String validateCode;
    private String phoneCode;
    private String newPassword;
    private String currentPassword;
    /**
     * Starts false at construction, so getAdd returns false rather than null unless setAdd is
     * given another value, including null.
     */
    private Boolean isAdd =false;

    private AddCard accountScaCard;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getProductNotifications() {
        return productNotifications==null?"":productNotifications;
    }

    public void setProductNotifications(String productNotifications) {
        this.productNotifications = productNotifications;
    }

    public String getEventNotifications() {
        return eventNotifications;
    }

    public void setEventNotifications(String eventNotifications) {
        this.eventNotifications = eventNotifications;
    }

    public String getMessageNotifications() {
        return messageNotifications==null?"true":messageNotifications;
    }

    public void setMessageNotifications(String messageNotifications) {
        this.messageNotifications = messageNotifications;
    }

    public String getOnboardingStatus() {
        return onboardingStatus;
    }

    public void setOnboardingStatus(String onboardingStatus) {
        this.onboardingStatus = onboardingStatus;
    }

    public String getProfileImage() {
        return profileImage==null?"":profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Boolean getPhoneVerified() {
        return isPhoneVerified;
    }

    public void setPhoneVerified(Boolean phoneVerified) {
        isPhoneVerified = phoneVerified;
    }

    /**
     * A missing message becomes a fixed generic error sentence that callers can show directly; an
     * empty string from the server is returned as is.
     */
    public String getMessage() {
        return message==null?"Something went wrong. Please try again later.":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsConnectedWithTherapist() {
        return isConnectedWithTherapist==null?"":isConnectedWithTherapist;
    }

    public void setIsConnectedWithTherapist(String isConnectedWithTherapist) {
        this.isConnectedWithTherapist = isConnectedWithTherapist;
    }

    public String getIsInitialSessionBooked() {
        return isInitialSessionBooked==null?"":isInitialSessionBooked;
    }

    public void setIsInitialSessionBooked(String isInitialSessionBooked) {
        this.isInitialSessionBooked = isInitialSessionBooked;
    }

    /**
     * Falls back to "", as do phoneCode and validateCode below even though those two carry no Gson
     * annotations.
     */
    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Nested objects such as insurance, scaCard, promoCode, subscription, voucherCode and
     * voucherData are returned as received with no default, so each is null when the JSON omits
     * it.
     */
    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    /**
     * A missing list becomes a new empty list on each call that is not stored here, so changes to
     * it are lost; use setTransactions to keep a list.
     */
    public ArrayList<Transaction> getTransactions() {
        return transactions==null? new ArrayList<>():transactions;
    }

    public void setTransactions(ArrayList<Transaction> transactions) {
        this.transactions = transactions;
    }

    public Integer getCountryCode() {
        return countryCode==null?0:countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getValidateCode() {
        return validateCode==null?"":validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getPhoneCode() {
        return phoneCode==null?"":phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }


    public String getPaymentMethod() {
        return paymentMethod==null?"":paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Defaults to true when absent, while every other Boolean getter with a default in this class
     * falls back to false.
     */
    public Boolean getSetPassword() {
        return setPassword==null?true:setPassword;
    }

    public void setSetPassword(Boolean setPassword) {
        this.setPassword = setPassword;
    }

    public ScaCardModel getScaCard() {
        return scaCard;
    }

    public void setScaCard(ScaCardModel scaCard) {
        this.scaCard = scaCard;
    }

    public Boolean getPromotionEnabled() {
        return promotionEnabled==null?false:promotionEnabled;
    }

    public void setPromotionEnabled(Boolean promotionEnabled) {
        this.promotionEnabled = promotionEnabled;
    }

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    public Boolean getDiscountApplied() {
        return discountApplied==null?false:discountApplied;
    }

    public void setDiscountApplied(Boolean discountApplied) {
        this.discountApplied = discountApplied;
    }

    /**
     * Returned raw, while getCreatedAt falls back to ""; neither value is parsed as a date here.
     */
    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public Boolean getFirstConnection() {
        return firstConnection==null?false:firstConnection;
    }

    public void setFirstConnection(Boolean firstConnection) {
        this.firstConnection = firstConnection;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Boxed Integer with no default, unlike countryCode, so it is null rather than 0 when absent.
     */
    public Integer getOnboardingSkipped() {
        return onboardingSkipped;
    }

    public void setOnboardingSkipped(Integer onboardingSkipped) {
        this.onboardingSkipped = onboardingSkipped;
    }

    public String getSource() {
        return source==null?"":source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public VoucherCode getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(VoucherCode voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * This, requireConsent and showPostTriage all read as false when absent, so a missing key
     * behaves like an explicit false.
     */
    public Boolean getInsuranceDetailsRequired() {
        return insuranceDetailsRequired==null?false:insuranceDetailsRequired;
    }

    public void setInsuranceDetailsRequired(Boolean insuranceDetailsRequired) {
        this.insuranceDetailsRequired = insuranceDetailsRequired;
    }

    public Boolean getRequireConsent() {
        return requireConsent==null?false:requireConsent;
    }

    public void setRequireConsent(Boolean requireConsent) {
        this.requireConsent = requireConsent;
    }

    public Boolean getShowPostTriage() {
        return showPostTriage==null?false:showPostTriage;
    }

    public void setShowPostTriage(Boolean showPostTriage) {
        this.showPostTriage = showPostTriage;
    }

    public String getCreatedAt() {
        return createdAt==null?"":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Read from the camelCase key voucherData; null when absent, so reaching its flag needs a null
     * check first.
     */
    public VoucherData getVoucherData() {
        return voucherData;
    }

    public void setVoucherData(VoucherData voucherData) {
        this.voucherData = voucherData;
    }
}
