/*
 * Describes one date's bookable slots as received in JSON: the raw and formatted date, the slot
 * list, availability strings, a message and the therapist's leave periods. The getters for
 * formattedDate, slots and message replace null with empty values. Date, availability and
 * therapistLeavePeriod come back exactly as stored.
 */
package com.company.myonlinetherapy.client.model.slots;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SessionSlots implements Serializable {

@SerializedName("date")
@Expose
private String date;
@SerializedName("formatted_date")
@Expose
private String formattedDate;
@SerializedName("slots")
@Expose
private ArrayList<SlotsResponse> slots;

    @SerializedName("availability")
    @Expose
    private ArrayList<String> availability;

@SerializedName("message")
@Expose
private String  message;

     @SerializedName("therapist_leave_period")
    @Expose
    private List<String> therapistLeavePeriod;

    /**
     * @return date
     */
    public String getDate() {
        return date;
    }

    /**
     * @return formattedDate
     */
    public String getFormattedDate() {
        return formattedDate==null ? "" : formattedDate;
    }

    /**
     * @set set formattedDate
     */
    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    /**
     * @set set date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return slots
     */
    public ArrayList<SlotsResponse> getSlots() {
        // The empty list returned here is new on every call and never stored, so adding to it
        // changes nothing; use setSlots to replace the list.
        return slots==null ? new ArrayList<>() : slots;
    }

    /**
     * @set set slots
     */
    public void setSlots(ArrayList<SlotsResponse> slots) {
        this.slots = slots;
    }
    public ArrayList<String> getAvailability() {
        // Returns null when the response carried no availability, so check for null before
        // iterating.
        return availability;
    }

    public void setAvailability(ArrayList<String> availability) {
        this.availability = availability;
    }
    /**
     * @return  message
     */
    public String getMessage() {
        return message==null ? "" : message;
    }


    /**
     * @set set message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getTherapistLeavePeriod() {
        // Also null when the key is absent.
        return therapistLeavePeriod;
    }

    public void setTherapistLeavePeriod(List<String> therapistLeavePeriod) {
        this.therapistLeavePeriod = therapistLeavePeriod;
    }


}
