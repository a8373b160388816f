/*
 * Holds one course module as Gson reads it from JSON: its id, title, description, owning course
 * id, a completion value kept as text, and its exercises as a list of Skills. Two more fields, the
 * open flag and the position, have no JSON key of their own and are set through their setters.
 * getExercises never returns null, so callers can loop over it without a check.
 */
package com.company.myonlinetherapy.client.model.selfCare.CourseDetail;

import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModuleData implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("course_id")
    @Expose
    private Integer courseId;
    @SerializedName("exercise_completed")
    @Expose
    private String exerciseCompleted;
    /**
     * Stays null when the JSON has no exercises key or sends an explicit null; the getter covers
     * that case.
     */
    @SerializedName("exercises")
    @Expose
    private ArrayList<Skills> exercises;
    private Boolean isOpened = false;
    private int position;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getExerciseCompleted() {
        return exerciseCompleted;
    }

    public void setExerciseCompleted(String exerciseCompleted) {
        this.exerciseCompleted = exerciseCompleted;
    }

    public ArrayList<Skills> getExercises() {
        // When the list is null, each call returns a new empty list that is not stored, so items
        // added to it are lost; call setExercises to keep a list.
        if (exercises == null) {
            return new ArrayList<>();
        } else {
            return exercises;
        }
    }

    public void setExercises(ArrayList<Skills> exercises) {
        this.exercises = exercises;
    }

    public Boolean getOpened() {
        return isOpened;
    }

    public void setOpened(Boolean opened) {
        isOpened = opened;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
