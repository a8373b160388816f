/*
 * Carries the response for one matched therapist's profile: the MatchedTherapist itself, a message
 * and whether booking is allowed. getMessage turns null into an empty string, while getTherapist
 * returns the stored value, which may be null.
 */
package com.company.myonlinetherapy.client.model.therapist.matchedV3;

import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchedTherapistProfile implements Serializable {

    @SerializedName("therapist")
    @Expose
    private MatchedTherapist therapist;

    public MatchedTherapist getTherapist() {
        return therapist;
    }

    public void setTherapist(MatchedTherapist therapist) {
        this.therapist = therapist;
    }

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("is_booking_allowed")
    @Expose
    private Boolean isBookingAllowed;

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Defaults to true when the key is missing or null, so booking stays permitted unless the
     * response sends false.
     */
    public Boolean getBookingAllowed() {
        return isBookingAllowed==null?true:isBookingAllowed;
    }

    public void setBookingAllowed(Boolean bookingAllowed) {
        isBookingAllowed = bookingAllowed;
    }
}
