/*
 * Gson-mapped availability result holding a list of ProfileSlots plus availabilityTime, endDate
 * and message strings, read from camelCase keys; each getter replaces a missing value with an
 * empty list or "".
 */
package com.company.myonlinetherapy.client.model.therapist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileAvailability implements Serializable {
    @SerializedName("slots")
    @Expose
    private ArrayList<ProfileSlots> slots;
    @SerializedName("availabilityTime")
    @Expose
    private String availabilityTime;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Unlike the string getters, this stores the list it creates for a null field, so later calls
     * return that same list and items added to it persist; for example, getSlots().add(s) followed
     * by getSlots().size() gives 1.
     */
    public ArrayList<ProfileSlots> getSlots() {
        if (slots == null) slots = new ArrayList<>();
        return slots;
    }

    public void setSlots(ArrayList<ProfileSlots> slots) {
        this.slots = slots;
    }

    public String getAvailabilityTime() {
        return (availabilityTime == null) ? "" : availabilityTime;
    }

    public void setAvailabilityTime(String availabilityTime) {
        this.availabilityTime = availabilityTime;
    }

    public String getEndDate() {
        return (endDate == null) ? "" : endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMessage() {
        return (message == null) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
