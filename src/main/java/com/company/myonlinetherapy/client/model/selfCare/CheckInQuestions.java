package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One check-in question and its answers. Serializable because it travels as the
 * "questions" fragment argument.
 */
public class CheckInQuestions implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("answers")
    @Expose
    private ArrayList<CheckinAnswer> checkinAnswer;

    public String getTitle() {
        return title;
    }

    /**
     * A missing list yields a new empty list that is not stored.
     */
    public ArrayList<CheckinAnswer> getCheckinAnswer() {
        return checkinAnswer == null ? new ArrayList<>() : checkinAnswer;
    }
}
