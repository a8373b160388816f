/*
 * Describes one interval in the matched-availability data, with flags for whether it is past and
 * whether it is open. Getters turn missing values into an empty string and false, so an interval
 * with no flags reads as not past and not available.
 */
package com.company.myonlinetherapy.client.model.therapist.matchedV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Day implements Serializable {

    @Expose
    private String interval;

    @SerializedName("is_past_date")
    @Expose
    private Boolean isPastDate;


    @SerializedName("availability")
    @Expose
    private   Boolean availability;

    public String getInterval() {
        return interval==null?"":interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public Boolean getAvailability() {
        return availability==null?false:availability;
    }

    public void setAvailability(Boolean availability) {
        this.availability = availability;
    }

    public Boolean getPastDate() {
        return isPastDate==null?false:isPastDate;
    }

    public void setPastDate(Boolean pastDate) {
        isPastDate = pastDate;
    }

}
