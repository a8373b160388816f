/*
 * Describes one bookable session offering as Gson reads it from a server response: identity and
 * wording, duration and price in several forms, booking rules, and a set of numeric flags. Three
 * more fields, sessionModel, connectedTherapist and priceRevenue, have no JSON key of their own
 * and are set through setters. The getters for computedTitle, formattedDuration, sessionType and
 * priceRevenue return an empty string for null, and getFirstBooking returns false for null. Every
 * other getter passes null through, so callers must check those values.
 */
package com.company.myonlinetherapy.client.model.session;

import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingSessionResponse implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("booking_limit")
    @Expose
    private Integer bookingLimit;
    /**
     * duration, duration_in_minutes, total_time and the formatted variants below are all kept as
     * text, exactly as they arrive; nothing here converts them or checks them against each other.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("duration_in_minutes")
    @Expose
    private String durationInMinutes;
    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives here: a string, a Double for
     * any number, a Boolean, or its generic map and list types. Callers must check the runtime
     * type before casting.
     */
    @SerializedName("buffer")
    @Expose
    private Object buffer;
    @SerializedName("advance_notice_period")
    @Expose
    private Integer advanceNoticePeriod;
    @SerializedName("total_time")
    @Expose
    private String totalTime;
    /**
     * Whole-number price as sent. newPrice is text and formattedPrice is a display string, and
     * nothing in this class keeps the three in step.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("booking_permission")
    @Expose
    private String bookingPermission;
    @SerializedName("administrative_fee")
    @Expose
    private Integer administrativeFee;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Held as an Integer, like most is_ keys in this class, so Gson expects a JSON number here.
     * NewSessionTypes maps the same key to a Boolean.
     */
    @SerializedName("is_initial_assessment")
    @Expose
    private Integer isInitialAssessment;
    /**
     * The only flag here read through a defaulting getter: a missing key makes getFirstBooking
     * return false, while EventModel's getter of the same name returns true.
     */
    @SerializedName("is_first_booking")
    @Expose
    private Boolean isFirstBooking;
    /**
     * Also an Object, so its runtime type depends on the JSON shape Gson met, as with buffer.
     */
    @SerializedName("allowed_therapists")
    @Expose
    private Object allowedTherapists;
    @SerializedName("reserve_future_sessions")
    @Expose
    private Integer reserveFutureSessions;
    @SerializedName("reserve_session_type")
    @Expose
    private Integer reserveSessionType;
    @SerializedName("is_charged")
    @Expose
    private Integer isCharged;
    @SerializedName("is_messaging")
    @Expose
    private Integer isMessaging;
    @SerializedName("is_card_only")
    @Expose
    private Integer isCardOnly;
    @SerializedName("formatted_date")
    @Expose
    private String formattedDate;
    @SerializedName("computed_title")
    @Expose
    private String computedTitle;
    @SerializedName("is_live_chat")
    @Expose
    private Integer isLiveChat;
    @SerializedName("is_50_min")
    @Expose
    private Integer is50Min;
    @SerializedName("is_30_min")
    @Expose
    private Integer is30Min;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("formatted_price")
    @Expose
    private String formattedPrice;
    /**
     * Boolean with no default in its getter, so getPackageActive can return null, and unboxing
     * that result in a condition throws NullPointerException.
     */
    @SerializedName("is_package_active")
    @Expose
    private Boolean isPackageActive;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;
    @SerializedName("session_type")
    @Expose
    private String sessionType;
    @SerializedName("formatted_new_price")
    @Expose
    private String formattedNewPrice;
    @SerializedName("new_price")
    @Expose
    private String newPrice;
    @SerializedName("book_button_text")
    @Expose
    private String bookButtonText;
    @SerializedName("formatted_duration_for_tabs")
    @Expose
    private String formattedDurationForTabs;
    private SessionModel sessionModel;
    private MatchedTherapist connectedTherapist;
    /**
     * Text value that normally comes through setPriceRevenue; its getter turns null into an empty
     * string.
     */
    private String priceRevenue;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getBookingLimit() {
        return bookingLimit;
    }

    public void setBookingLimit(Integer bookingLimit) {
        this.bookingLimit = bookingLimit;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationInMinutes() {
        return durationInMinutes;
    }

    public void setDurationInMinutes(String durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    public Object getBuffer() {
        return buffer;
    }

    public void setBuffer(Object buffer) {
        this.buffer = buffer;
    }

    public Integer getAdvanceNoticePeriod() {
        return advanceNoticePeriod;
    }

    public void setAdvanceNoticePeriod(Integer advanceNoticePeriod) {
        this.advanceNoticePeriod = advanceNoticePeriod;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBookingPermission() {
        return bookingPermission;
    }

    public void setBookingPermission(String bookingPermission) {
        this.bookingPermission = bookingPermission;
    }

    public Integer getAdministrativeFee() {
        return administrativeFee;
    }

    public void setAdministrativeFee(Integer administrativeFee) {
        this.administrativeFee = administrativeFee;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsInitialAssessment() {
        return isInitialAssessment;
    }

    public void setIsInitialAssessment(Integer isInitialAssessment) {
        this.isInitialAssessment = isInitialAssessment;
    }

    public Object getAllowedTherapists() {
        return allowedTherapists;
    }

    public void setAllowedTherapists(Object allowedTherapists) {
        this.allowedTherapists = allowedTherapists;
    }

    public Integer getReserveFutureSessions() {
        return reserveFutureSessions;
    }

    public void setReserveFutureSessions(Integer reserveFutureSessions) {
        this.reserveFutureSessions = reserveFutureSessions;
    }

    public Integer getReserveSessionType() {
        return reserveSessionType;
    }

    public void setReserveSessionType(Integer reserveSessionType) {
        this.reserveSessionType = reserveSessionType;
    }

    public Integer getIsCharged() {
        return isCharged;
    }

    public void setIsCharged(Integer isCharged) {
        this.isCharged = isCharged;
    }

    public Integer getIsMessaging() {
        return isMessaging;
    }

    public void setIsMessaging(Integer isMessaging) {
        this.isMessaging = isMessaging;
    }

    public Integer getIsCardOnly() {
        return isCardOnly;
    }

    public void setIsCardOnly(Integer isCardOnly) {
        this.isCardOnly = isCardOnly;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    /**
     * Falls back to an empty string, so concatenation or length checks on the result need no null
     * check; formattedDuration, sessionType and priceRevenue do the same.
     */
    public String getComputedTitle() {
        if (computedTitle == null)
            return "";
        return computedTitle;
    }

    public void setComputedTitle(String computedTitle) {
        this.computedTitle = computedTitle;
    }

    public Integer getIsLiveChat() {
        return isLiveChat;
    }

    public void setIsLiveChat(Integer isLiveChat) {
        this.isLiveChat = isLiveChat;
    }

    public Integer getIs50Min() {
        return is50Min;
    }

    public void setIs50Min(Integer is50Min) {
        this.is50Min = is50Min;
    }

    public Integer getIs30Min() {
        return is30Min;
    }

    public void setIs30Min(Integer is30Min) {
        this.is30Min = is30Min;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public MatchedTherapist getConnectedTherapist() {
        return connectedTherapist;
    }

    public void setConnectedTherapist(MatchedTherapist connectedTherapist) {
        this.connectedTherapist = connectedTherapist;
    }

    /**
     * A missing or null is_first_booking gives false, so unboxing the result never throws. Calling
     * the setter with null brings the default back.
     */
    public Boolean getFirstBooking() {
        if (isFirstBooking == null)
            return false;
        else
            return isFirstBooking;
    }

    public void setFirstBooking(Boolean firstBooking) {
        isFirstBooking = firstBooking;
    }

    public String getFormattedNewPrice() {
        return formattedNewPrice;
    }

    public void setFormattedNewPrice(String formattedNewPrice) {
        this.formattedNewPrice = formattedNewPrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getBookButtonText() {
        return bookButtonText;
    }

    public void setBookButtonText(String bookButtonText) {
        this.bookButtonText = bookButtonText;
    }

    public String getFormattedDurationForTabs() {
        return formattedDurationForTabs;
    }

    public void setFormattedDurationForTabs(String formattedDurationForTabs) {
        this.formattedDurationForTabs = formattedDurationForTabs;
    }

    /**
     * Returns the raw Boolean, which is null when is_package_active was absent.
     */
    public Boolean getPackageActive() {
        return isPackageActive;
    }

    public void setPackageActive(Boolean packageActive) {
        isPackageActive = packageActive;
    }

    public String getFormattedDuration() {
        if (formattedDuration == null)
            return "";
        return formattedDuration;
    }

    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }

    public String getPriceRevenue() {
        if (priceRevenue == null)
            return "";
        return priceRevenue;
    }

    public void setPriceRevenue(String priceRevenue) {
        this.priceRevenue = priceRevenue;
    }

    public String getSessionType() {
        if (sessionType == null)
            return "";
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Null unless setSessionModel was called or the parsed JSON carried a key matching the field's
     * own name.
     */
    public SessionModel getSessionModel() {
        return sessionModel;
    }

    public void setSessionModel(SessionModel sessionModel) {
        this.sessionModel = sessionModel;
    }
}
