/*
 * Holds a reply with one collection, read as Goals from the collection key, plus a message and a
 * skills list.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SkillData implements Serializable {

    @SerializedName("collection")
    @Expose
    private Goals collections;

    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("skills")
    @Expose
    private ArrayList<Skills> skills;

    /**
     * getCollections returns the single Goals as stored, so a reply without collection gives null,
     * whereas getMessage and getSkills fall back to empty values.
     */
    public Goals getCollections() {
        return collections;
    }

    public void setCollections(Goals collections) {
        this.collections = collections;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Skills> getSkills() {
        return skills == null ? new ArrayList<>() : skills;
    }

    public void setSkills(ArrayList<Skills> skills) {
        this.skills = skills;
    }
}
