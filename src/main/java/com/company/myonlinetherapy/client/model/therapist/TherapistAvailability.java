/*
 * Groups a therapist's available times into morning, afternoon and evening string lists, each
 * mapped from the JSON key of the same name. Each getter returns an empty list in place of a
 * missing one, so callers can loop over the result without a null check.
 */
package com.company.myonlinetherapy.client.model.therapist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TherapistAvailability implements Serializable {

    @SerializedName("morning")
    @Expose
    ArrayList<String> morning;

    @SerializedName("afternoon")
    @Expose
    ArrayList<String> afternoon;

    @SerializedName("evening")
    @Expose
    ArrayList<String> evening;

    /**
     * The empty list is new and not stored, so adding to it leaves the model unchanged; call the
     * setter to keep a list.
     */
    public ArrayList<String> getMorning() {
        return morning==null?new ArrayList<>():morning;
    }

    public void setMorning(ArrayList<String> morning) {
        this.morning = morning;
    }

    public ArrayList<String> getAfternoon() {
        return afternoon==null?new ArrayList<>():afternoon;
    }

    public void setAfternoon(ArrayList<String> afternoon) {
        this.afternoon = afternoon;
    }

    public ArrayList<String> getEvening() {
        return evening==null?new ArrayList<>():evening;
    }

    public void setEvening(ArrayList<String> evening) {
        this.evening = evening;
    }
}
