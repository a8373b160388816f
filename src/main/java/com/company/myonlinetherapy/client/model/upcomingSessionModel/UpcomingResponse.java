/*
 * Holds one booked session as mapped by Gson from JSON. It carries the therapist and the booked
 * session type as nested objects, the raw and formatted times, ids, payment and status strings.
 * Only broadcastType can be changed after construction, through its setter. The whole object,
 * nested objects included, goes through Java serialization when it is passed on.
 */
package com.company.myonlinetherapy.client.model.upcomingSessionModel;

import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One booked session, as listed in upcoming sessions and in My Sessions. Serializable because it
 * travels as an intent extra.
 */
public class UpcomingResponse implements Serializable {

    /**
     * Boxed Integer that can be null; unboxing it into an int throws.
     */
    @SerializedName("booking_id")
    @Expose
    private Integer bookingId;

    /**
     * A nested object that is serialized along with this one, so its class must be Serializable
     * whenever it is non-null, or writing the extra fails.
     */
    @SerializedName("therapist")
    @Expose
    private MatchedTherapist therapist;

    /**
     * The raw start and end times are kept apart from the formatted_* fields that follow, which
     * hold the text shown to the user.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    /**
     * The display text is taken as the server sends it; nothing here formats or parses the times.
     */
    @SerializedName("formatted_start_time")
    @Expose
    private String formattedStartTime;

    @SerializedName("formatted_end_time")
    @Expose
    private String formattedEndTime;

    @SerializedName("formatted_date")
    @Expose
    private String formattedDate;

    /**
     * Also serialized with this object when it is non-null, so the same Serializable rule holds as
     * for the therapist.
     */
    @SerializedName("booked_session_types")
    @Expose
    private BookingSessionResponse bookedSessionTypes;

    /**
     * Both ids are boxed and can be null, so check them before unboxing.
     */
    @SerializedName("session_type_id")
    @Expose
    private Integer sessionTypeId;

    @SerializedName("therapist_id")
    @Expose
    private Integer therapistId;

    @SerializedName("call_url")
    @Expose
    private String callUrl;

    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;

    @SerializedName("package_code")
    @Expose
    private String packageCode;

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    /**
     * The price stays a string as sent; it is not turned into a number here.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("session_status")
    @Expose
    private String sessionStatus;

    @SerializedName("session_type")
    @Expose
    private String sessionType;

    @SerializedName("time_left")
    @Expose
    private String timeLeft;

    /**
     * The one field with a setter. It is not transient, so a value set before the session is
     * passed on travels with it.
     */
    private String broadcastType;

    public Integer getBookingId() {
        return bookingId;
    }

    public MatchedTherapist getTherapist() {
        return therapist;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFormattedStartTime() {
        return formattedStartTime;
    }

    public String getFormattedEndTime() {
        return formattedEndTime;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    /**
     * The session type that was booked; callers read its category.
     */
    public BookingSessionResponse getBookedSessionTypes() {
        return bookedSessionTypes;
    }

    public Integer getSessionTypeId() {
        return sessionTypeId;
    }

    public Integer getTherapistId() {
        return therapistId;
    }

    public String getCallUrl() {
        return callUrl;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getPackageCode() {
        return packageCode;
    }

    /**
     * A missing payment type reads as "".
     */
    public String getPaymentType() {
        // The "" fallback lets callers compare or test with equals or isEmpty without checking for
        // null.
        return paymentType == null ? "" : paymentType;
    }

    public String getPrice() {
        return price;
    }

    /**
     * A missing status reads as "".
     */
    public String getSessionStatus() {
        // Same fallback as the payment type: a missing status compares unequal to every non-empty
        // status.
        return sessionStatus == null ? "" : sessionStatus;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    /**
     * Not read from JSON: the adapter sets it before sending the session to its listener,
     * to say which action was chosen.
     */
    public String getBroadcastType() {
        return broadcastType;
    }

    public void setBroadcastType(String broadcastType) {
        this.broadcastType = broadcastType;
    }
}
