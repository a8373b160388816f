/*
 * Holds one slot entry of a therapist profile as Gson reads it: a date, a count, a starting time
 * and a rating, plus a local matched flag that no JSON key fills. Every getter returns its field
 * as stored, except the rating getter, which falls back to "unavailable".
 */
package com.company.myonlinetherapy.client.model.therapist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileSlots implements Serializable {


    /**
     * Starts as "unavailable", so a response with no rating key keeps that text; if the JSON sends
     * an explicit null, the getter supplies the same fallback instead.
     */
    @Expose
    @SerializedName("rating")
    private String rating="unavailable";

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("count")
    private Integer count;

    @Expose
    @SerializedName("starting_time")
    private String startingTime;

    private boolean isMatched =false;
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getRating() {
        return rating==null?"unavailable":rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getStartingTime() {
        return startingTime;
    }

    public void setStartingTime(String startingTime) {
        this.startingTime = startingTime;
    }

    public boolean isMatched() {
        return isMatched;
    }

    public void setMatched(boolean matched) {
        isMatched = matched;
    }
}
