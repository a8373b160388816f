/*
 * Holds the Courses list and message parsed by Gson, and its getters give a fresh empty list or ""
 * in place of a missing value.
 */
package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of the courses request.
 */
public class CoursesData implements Serializable {

    @SerializedName("courses")
    @Expose
    private ArrayList<Courses> courses;

    @SerializedName("message")
    @Expose
    private String message;

    public ArrayList<Courses> getCourses() {
        // A new list per call when absent, so additions are lost.
        return courses == null ? new ArrayList<>() : courses;
    }

    /**
     * A missing message reads as "".
     */
    public String getMessage() {
        return message == null ? "" : message;
    }
}
