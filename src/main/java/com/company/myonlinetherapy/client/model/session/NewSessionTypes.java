/*
 * Describes one session type as Gson reads it from JSON: an id, text fields, a whole-number
 * duration, notice period and price, five Boolean flags, and display strings for price and for
 * duration in three variants. Every getter returns its field unchanged, so any value absent from
 * the JSON comes back as null. Unlike BookingSessionResponse, the is_ flags here are Boolean and
 * duration is an Integer, so Gson expects JSON true or false and a number for those keys.
 */
package com.company.myonlinetherapy.client.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewSessionTypes implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * An Integer here, while BookingSessionResponse keeps duration as text. This class fixes no
     * unit; the formatted duration strings carry the display forms.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("advance_notice_period")
    @Expose
    private Integer advanceNoticePeriod;
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * Boxed Boolean, so getInitialAssessment returns null when the key is missing, and a test such
     * as if (type.getInitialAssessment()) then throws NullPointerException. The same applies to
     * the other four Boolean getters.
     */
    @SerializedName("is_initial_assessment")
    @Expose
    private Boolean isInitialAssessment;
    @SerializedName("is_card_only")
    @Expose
    private Boolean isCardOnly;
    @SerializedName("is_messaging")
    @Expose
    private Boolean isMessaging;
    @SerializedName("is_live_chat")
    @Expose
    private Boolean isLiveChat;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;
    @SerializedName("formatted_duration_for_tabs")
    @Expose
    private String formattedDurationForTabs;
    /**
     * A third duration string next to formattedDuration and formattedDurationForTabs; the class
     * stores all three separately and never derives one from another.
     */
    @SerializedName("formatted_duration_for_booking")
    @Expose
    private String formattedDurationForBooking;
    @SerializedName("formatted_price")
    @Expose
    private String formattedPrice;
    /**
     * Same key as in BookingSessionResponse, where it is also a Boolean with no default.
     */
    @SerializedName("is_package_active")
    @Expose
    private Boolean isPackageActive;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getAdvanceNoticePeriod() {
        return advanceNoticePeriod;
    }

    public void setAdvanceNoticePeriod(Integer advanceNoticePeriod) {
        this.advanceNoticePeriod = advanceNoticePeriod;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Boolean getInitialAssessment() {
        return isInitialAssessment;
    }

    public void setInitialAssessment(Boolean initialAssessment) {
        isInitialAssessment = initialAssessment;
    }

    public Boolean getCardOnly() {
        return isCardOnly;
    }

    public void setCardOnly(Boolean cardOnly) {
        isCardOnly = cardOnly;
    }

    public Boolean getMessaging() {
        return isMessaging;
    }

    public void setMessaging(Boolean messaging) {
        isMessaging = messaging;
    }

    public Boolean getLiveChat() {
        return isLiveChat;
    }

    public void setLiveChat(Boolean liveChat) {
        isLiveChat = liveChat;
    }

    /**
     * Has no empty-string fallback, unlike the getter of the same name in BookingSessionResponse,
     * so callers get null when the key is absent.
     */
    public String getFormattedDuration() {
        return formattedDuration;
    }

    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }

    public String getFormattedDurationForTabs() {
        return formattedDurationForTabs;
    }

    public void setFormattedDurationForTabs(String formattedDurationForTabs) {
        this.formattedDurationForTabs = formattedDurationForTabs;
    }

    public String getFormattedDurationForBooking() {
        return formattedDurationForBooking;
    }

    public void setFormattedDurationForBooking(String formattedDurationForBooking) {
        this.formattedDurationForBooking = formattedDurationForBooking;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public Boolean getPackageActive() {
        return isPackageActive;
    }

    public void setPackageActive(Boolean packageActive) {
        isPackageActive = packageActive;
    }

}
