/*
 * Holds a questionnaire response: a message and a list of Questionnaire items, both mapped by Gson
 * from JSON keys, with null-safe getters.
 */
package com.company.myonlinetherapy.client.model.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AssessmentQuestions implements Serializable
{
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("questionnaire")
    private ArrayList<Questionnaire> questionnaire;

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A missing questionnaire yields a new empty list on each call, so loops need no null check,
     * but changes made to that list are lost.
     */
    public ArrayList<Questionnaire> getQuestionnaire() {
        return questionnaire==null?new ArrayList<>():questionnaire;
    }

    public void setQuestionnaire(ArrayList<Questionnaire> questionnaire) {
        this.questionnaire = questionnaire;
    }
}
