/*
 * Wraps availability for two weeks, each a WeekAvailability read from "first_week" or
 * "second_week", together with a message. The message getter turns null into an empty string. The
 * week getters return null when their key is missing, so callers should check them before use.
 */
package com.company.myonlinetherapy.client.model.therapist.matchedV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchedAvailability implements Serializable {

    @SerializedName("first_week")
    @Expose
    private    WeekAvailability firstWeek;


    @SerializedName("second_week")
    @Expose
    private    WeekAvailability secondWeek;

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WeekAvailability getFirstWeek() {
        return firstWeek;
    }

    public void setFirstWeek(WeekAvailability firstWeek) {
        this.firstWeek = firstWeek;
    }

    public WeekAvailability getSecondWeek() {
        return secondWeek;
    }

    public void setSecondWeek(WeekAvailability secondWeek) {
        this.secondWeek = secondWeek;
    }
}
