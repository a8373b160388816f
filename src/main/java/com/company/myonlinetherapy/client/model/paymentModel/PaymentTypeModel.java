/*
 * Holds a payment-options response that Gson builds from snake_case JSON keys: the preferred
 * method, a stored card and an SCA card, insurance, price and discounted price, promo code and
 * discount details, package flags and a residential-toggle flag. Each field is filled only by Gson
 * or by its setter, and no method computes anything from another field. The message and
 * preferred-method getters and each Boolean flag getter are null-safe. Prices and nested objects
 * come back exactly as stored, possibly null.
 */
package com.company.myonlinetherapy.client.model.paymentModel;

import com.company.myonlinetherapy.client.model.cardModel.Card;
import com.company.myonlinetherapy.client.model.cardModel.ScaCardModel;
import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.model.session.Package;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes each non-null nested object (card, SCA card,
 * insurance, promo code, discount details and package), so each of those types must be
 * Serializable when it is set.
 */
public class PaymentTypeModel implements Serializable
{
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("preferred_method")
    private String preferredMethod;

    @Expose
    @SerializedName("card")
    private Card card;

    @Expose
    @SerializedName("sca_card")
    private ScaCardModel scaCard;


    @Expose
    @SerializedName("insurance")
    private Insurance insurance;
    /**
     * Prices stay as the raw JSON strings and nothing here parses or compares them, so a missing
     * key leaves getPrice and getDiscountedPrice returning null.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("discounted_price")
    private String discountedPrice;
    @Expose
    @SerializedName("promo_code")
    private PromoCode promoCode;
    @Expose
    @SerializedName("promotion_enabled")
    private Boolean promotionEnabled;
    @Expose
    @SerializedName("discount_applied")
    private Boolean discountApplied;
    @Expose
    @SerializedName("discount_details")
    private DiscountDetail discountDetail;
    @Expose
    @SerializedName("is_package_supported")
    private Boolean isPackageSupported;
    @Expose
    @SerializedName("is_package_enabled")
    private Boolean isPackageEnabled;

    /**
     * The JSON key "package" is a Java keyword and cannot be a field name, so the mapping rests on
     * this annotation; the getter and setter keep the sessionPackege spelling.
     */
    @Expose
    @SerializedName("package")
    private Package sessionPackege;
    /**
     * Maps the key show_residential_toggle; when the key is absent the field stays null and
     * getShowResidential reports false.
     */
    @Expose
    @SerializedName("show_residential_toggle")
    private Boolean isShowResidential;

    /**
     * The Boolean wrapper fields can tell a missing key apart from false, but this getter and the
     * other flag getters turn null into false, so callers can unbox the result without a null
     * check.
     */
    public Boolean getShowResidential() {
        return isShowResidential==null?false:isShowResidential;
    }

    public void setShowResidential(Boolean showResidential) {
        isShowResidential = showResidential;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public ScaCardModel getScaCard() {
        return scaCard;
    }

    public void setScaCard(ScaCardModel scaCard) {
        this.scaCard = scaCard;
    }

    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    /**
     * Returns an empty string rather than null when the server sends no preferred method, so
     * callers can call equals on it directly.
     */
    public String getPreferredMethod() {
        return preferredMethod==null?"":preferredMethod;
    }

    public void setPreferredMethod(String preferredMethod) {
        this.preferredMethod = preferredMethod;
    }

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    public Boolean getPromotionEnabled() {
        return promotionEnabled==null?false:promotionEnabled;
    }

    public void setPromotionEnabled(Boolean promotionEnabled) {
        this.promotionEnabled = promotionEnabled;
    }

    public Boolean getDiscountApplied() {
        return discountApplied==null?false:discountApplied;
    }

    public void setDiscountApplied(Boolean discountApplied) {
        this.discountApplied = discountApplied;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public Package getSessionPackege() {
        return sessionPackege;
    }

    public void setSessionPackege(Package sessionPackege) {
        this.sessionPackege = sessionPackege;
    }

    public Boolean getPackageSupported() {
        return isPackageSupported==null?false:isPackageSupported;
    }

    public void setPackageSupported(Boolean packageSupported) {
        isPackageSupported = packageSupported;
    }

    public Boolean getPackageEnabled() {
        return isPackageEnabled==null?false:isPackageEnabled;
    }

    public void setPackageEnabled(Boolean packageEnabled) {
        isPackageEnabled = packageEnabled;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DiscountDetail getDiscountDetail() {
        return discountDetail;
    }

    public void setDiscountDetail(DiscountDetail discountDetail) {
        this.discountDetail = discountDetail;
    }
}
