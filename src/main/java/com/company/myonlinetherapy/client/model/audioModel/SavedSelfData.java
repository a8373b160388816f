/*
 * Holds the user's saved collections, skills and courses plus a message, parsed by Gson from the
 * saved_ prefixed keys. Each getter returns an empty list or an empty string when its field is
 * null, so callers can loop over all three lists without null checks.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedSelfData implements Serializable {

    /**
     * The field is named collections but its items are Goals, the same type AudioData reads from
     * its collections key.
     */
    @SerializedName("saved_collections")
    @Expose
    private ArrayList<Goals> collections;

    @SerializedName("saved_skills")
    @Expose
    private ArrayList<Skills> skills;

    @SerializedName("saved_courses")
    @Expose
    private ArrayList<Courses> courses;

    @SerializedName("message")
    @Expose
    private String message;

    public ArrayList<Goals> getCollections() {
        // The new list is not stored back, so additions to the returned list are lost.
        if (collections == null)
            return new ArrayList<>();
        return collections;
    }

    public void setCollections(ArrayList<Goals> collections) {
        this.collections = collections;
    }

    public ArrayList<Skills> getSkills() {
        if (skills == null) {
            return new ArrayList<>();
        }
        return skills;
    }

    public void setSkills(ArrayList<Skills> skills) {
        this.skills = skills;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public ArrayList<Courses> getCourses() {
        return courses == null ? new ArrayList<>() : courses;
    }

    public void setCourses(ArrayList<Courses> courses) {
        this.courses = courses;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
