package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckInData implements Serializable {


    @SerializedName("questionnaire")
    @Expose
    private ArrayList<CheckInQuestions> checkInQuestions;


    @SerializedName("questionnaire_id")
    @Expose
    private Integer questionnaireId;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("checkins")
    @Expose
    private ArrayList<CheckIn> checkins;


    public Integer getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(Integer questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public ArrayList<CheckInQuestions> getCheckInQuestions() {

        // Creates the list once and keeps it, so repeated calls return the same instance even when
        // the JSON had no "questionnaire" key.
        if (checkInQuestions == null)
            checkInQuestions = new ArrayList<>();
        return checkInQuestions;
    }

    public void setCheckInQuestions(ArrayList<CheckInQuestions> checkInQuestions) {
        this.checkInQuestions = checkInQuestions;
    }

    public String getMessage() {
        if (message == null)
            return "";
        else
            return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<CheckIn> getCheckInList() {
        if (checkins == null)
            checkins = new ArrayList<>();
        return checkins;
    }

    public void setCheckInList(ArrayList<CheckIn> checkins) {
        this.checkins = checkins;
    }
}
