/*
 * Holds one dashboard entry parsed by Gson: a type string, a single Goals, a SelfCareData, a
 * skills list and a suggested skills title. getSkills, getType and getSuggestedSkillTitle default
 * nulls to an empty list or string, while getGoals and getSelfCareData return the field as stored
 * and may give null.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DashboardAudio implements Serializable {

    @SerializedName("goals")
    @Expose
    private Goals goals;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * This key is spelled selfCareData in camel case while the other keys use underscores, so the
     * JSON must use this exact spelling for the field to fill.
     */
    @SerializedName("selfCareData")
    @Expose
    private SelfCareData selfCareData;

    @SerializedName("skills")
    @Expose
    private ArrayList<Skills> skills;

    public SelfCareData getSelfCareData() {
        return selfCareData;
    }

    public void setSelfCareData(SelfCareData selfCareData) {
        this.selfCareData = selfCareData;
    }

    @SerializedName("suggested_skills_title")
    @Expose
    private String suggestedSkillTitle;

    public ArrayList<Skills> getSkills() {
        return skills == null ? new ArrayList<>() : skills;
    }

    public void setSkills(ArrayList<Skills> skills) {
        this.skills = skills;
    }

    public Goals getGoals() {
        return goals;
    }

    public void setGoals(Goals goals) {
        this.goals = goals;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSuggestedSkillTitle() {
        return suggestedSkillTitle == null ? "" : suggestedSkillTitle;
    }

    public void setSuggestedSkillTitle(String suggestedSkillTitle) {
        this.suggestedSkillTitle = suggestedSkillTitle;
    }


}
