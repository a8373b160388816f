/*
 * Gson-mapped result of submitting a check-in: scores, messages, suggested relief items and
 * courses, the questionnaire name and number, plus a color the client sets itself. The list
 * getters return a fresh empty list on null, getType stores "" on null, and getMessage returns ""
 * without storing it. The scores and the success message may be null.
 */
package com.company.myonlinetherapy.client.model.selfCare;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckInQuestionSubmit implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("total_score")
    @Expose
    private Integer totalScore;
    @SerializedName("obtained_score")
    @Expose
    private Integer obtainedScore;
    @SerializedName("success_message")
    @Expose
    private String successMessage;
    @SerializedName("immediate_relief")
    @Expose
    private ArrayList<Goals> goals;
    @SerializedName("course")
    @Expose
    private ArrayList<Courses> courses;

    /**
     * Filled from the JSON key "name", not "type".
     */
    @SerializedName("name")
    @Expose
    private String type;

    @SerializedName("questionnaire_number")
    @Expose
    private Integer questionnaireNumber;


    String color="";

    public ArrayList<Goals> getGoals() {
        return goals == null ? new ArrayList<>() : goals;
    }

    public void setGoals(ArrayList<Goals> goals) {
        this.goals = goals;
    }

    public ArrayList<Courses> getCourses() {
        return courses == null ? new ArrayList<>() : courses;
    }

    public void setCourses(ArrayList<Courses> courses) {
        this.courses = courses;
    }

    public String getType() {
        // Writes "" back into the field, so after one call the object no longer holds null here.
        if (type == null)
            type = "";
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Integer getTotalScore() {
        // Boxed and nullable, so a ratio such as 7 obtained of 10 total needs both values checked
        // for null first.
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getObtainedScore() {
        return obtainedScore;
    }

    public void setObtainedScore(Integer obtainedScore) {
        this.obtainedScore = obtainedScore;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getQuestionnaireNumber() {
        return questionnaireNumber;
    }

    public void setQuestionnaireNumber(Integer questionnaireNumber) {
        this.questionnaireNumber = questionnaireNumber;
    }
}
