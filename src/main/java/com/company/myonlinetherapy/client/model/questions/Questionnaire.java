/*
 * A plain data holder for one assessment question. Gson fills each field from the JSON key in its
 * @SerializedName, and with no setters the values change only through deserialization. A key
 * missing from the JSON leaves its field, and so its getter's result, null.
 */
package com.company.myonlinetherapy.client.model.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of the assessment chat.
 */
public class Questionnaire implements Serializable {

    /**
     * Boxed Integer, so it can be null; unboxing a null into an int throws a NullPointerException.
     */
    @SerializedName("question_id")
    @Expose
    private Integer questionId;

    @SerializedName("question_title")
    @Expose
    private String questionTitle;

    @SerializedName("question_type")
    @Expose
    private String questionType;

    @SerializedName("answer")
    @Expose
    private String answer;

    /**
     * Null when the JSON has no "options" key. The getter hands back this same list, so changes
     * made to it change this question.
     */
    @SerializedName("options")
    @Expose
    private ArrayList<String> options;

    @SerializedName("questionnaire_set")
    @Expose
    private String questionnaireSet;

    @SerializedName("booking")
    @Expose
    private String booking;

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getAnswer() {
        return answer;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getQuestionnaireSet() {
        return questionnaireSet;
    }

    public String getBooking() {
        return booking;
    }
}
