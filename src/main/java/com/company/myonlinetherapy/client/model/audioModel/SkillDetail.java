/*
 * Holds a reply with one skill, one exercise and a message; the skill and the exercise both parse
 * into Skills, from the keys skill and exercise.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkillDetail implements Serializable {

    @SerializedName("skill")
    @Expose
    private Skills skills;

    @SerializedName("exercise")
    @Expose
    private Skills exercise;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * getSkills and getExercise return null when their key is missing; only getMessage falls back,
     * to an empty string.
     */
    public Skills getSkills() {
        return skills;
    }

    public void setSkills(Skills skills) {
        this.skills = skills;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public Skills getExercise() {
        return exercise;
    }

    public void setExercise(Skills exercise) {
        this.exercise = exercise;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
