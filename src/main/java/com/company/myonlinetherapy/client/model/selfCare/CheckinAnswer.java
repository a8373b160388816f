/*
 * A data holder filled by Gson, with read-only getters that return null for any missing key.
 */
package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer of a check-in question.
 */
public class CheckinAnswer implements Serializable {

    /**
     * Boxed Integer, so it can be null; unboxing a null into an int throws.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("question_id")
    @Expose
    private Integer questionId;

    @SerializedName("title")
    @Expose
    private String title;

    public Integer getId() {
        return id;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }
}
