/*
 * A data holder for one slot, filled by Gson with no setters. Each getter returns its field as
 * stored, so a missing key reads as null.
 */
package com.company.myonlinetherapy.client.model.slots;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bookable slot of a day.
 */
public class SlotsResponse implements Serializable {

    /**
     * Boxed Integer that can be null; unboxing it into an int then throws.
     */
    @SerializedName("slot_id")
    @Expose
    private Integer slotId;

    @SerializedName("formatted_start_time")
    @Expose
    private String formattedStartTime;

    @SerializedName("formatted_end_time")
    @Expose
    private String formattedEndTime;

    public Integer getSlotId() {
        return slotId;
    }

    /**
     * As "HH:mm".
     */
    public String getFormattedStartTime() {
        return formattedStartTime;
    }

    /**
     * As "HH:mm".
     */
    public String getFormattedEndTime() {
        return formattedEndTime;
    }
}
