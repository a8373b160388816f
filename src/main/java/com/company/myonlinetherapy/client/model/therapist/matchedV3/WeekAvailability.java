/*
 * Maps one week of a therapist's availability from JSON. Gson fills the title and the seven day
 * lists from keys named after each day in lowercase. The getters are the only way out: the title
 * comes back as stored, and each day getter swaps a missing list for an empty one. No setters
 * exist, so the values change only through deserialization.
 */
package com.company.myonlinetherapy.client.model.therapist.matchedV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A therapist's availability for one week: its title and the slots of each day. A missing day
 * yields a new empty list that is not stored, so the day adapters never get null.
 */
public class WeekAvailability implements Serializable {

    /**
     * Unlike the day lists, this has no fallback and reads as null when "date_title" is absent.
     */
    @SerializedName("date_title")
    @Expose
    private String dateTitle;

    /**
     * Each day field stays null when its key is missing, so read the days through the getters
     * rather than the fields.
     */
    @SerializedName("monday")
    @Expose
    private ArrayList<Day> monday;

    @SerializedName("tuesday")
    @Expose
    private ArrayList<Day> tuesday;

    @SerializedName("wednesday")
    @Expose
    private ArrayList<Day> wednesday;

    @SerializedName("thursday")
    @Expose
    private ArrayList<Day> thursday;

    @SerializedName("friday")
    @Expose
    private ArrayList<Day> friday;

    @SerializedName("saturday")
    @Expose
    private ArrayList<Day> saturday;

    @SerializedName("sunday")
    @Expose
    private ArrayList<Day> sunday;

    /**
     * May return null; callers that show it must check for that themselves.
     */
    public String getDateTitle() {
        return dateTitle;
    }

    /**
     * When the field is null, every call builds a new list. Anything added to the returned list is
     * then lost, and two calls return different objects.
     */
    public ArrayList<Day> getMonday() {
        return monday == null ? new ArrayList<>() : monday;
    }

    public ArrayList<Day> getTuesday() {
        return tuesday == null ? new ArrayList<>() : tuesday;
    }

    public ArrayList<Day> getWednesday() {
        return wednesday == null ? new ArrayList<>() : wednesday;
    }

    public ArrayList<Day> getThursday() {
        return thursday == null ? new ArrayList<>() : thursday;
    }

    public ArrayList<Day> getFriday() {
        return friday == null ? new ArrayList<>() : friday;
    }

    public ArrayList<Day> getSaturday() {
        return saturday == null ? new ArrayList<>() : saturday;
    }

    public ArrayList<Day> getSunday() {
        return sunday == null ? new ArrayList<>() : sunday;
    }
}
