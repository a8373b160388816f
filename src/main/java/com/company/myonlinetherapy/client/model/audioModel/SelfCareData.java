/*
 * Holds self-care progress flags and ids for one user, parsed by Gson. Unlike most models in this
 * package, every getter returns its field as stored, so absent keys reach callers as null.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfCareData implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("first_visit")
    @Expose
    private Boolean firstVisit;

    @SerializedName("get_started")
    @Expose
    private Boolean getStarted;

    @SerializedName("intro_skill_completed")
    @Expose
    private Boolean introSkillCompleted;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * The flags are Boolean objects, so a test such as if (getFirstVisit()) throws
     * NullPointerException when first_visit was missing; Boolean.TRUE.equals(getFirstVisit())
     * gives false in that case instead.
     */
    public Boolean getFirstVisit() {
        return firstVisit;
    }

    public void setFirstVisit(Boolean firstVisit) {
        this.firstVisit = firstVisit;
    }

    public Boolean getGetStarted() {
        return getStarted;
    }

    public void setGetStarted(Boolean getStarted) {
        this.getStarted = getStarted;
    }

    public Boolean getIntroSkillCompleted() {
        return introSkillCompleted;
    }

    public void setIntroSkillCompleted(Boolean introSkillCompleted) {
        this.introSkillCompleted = introSkillCompleted;
    }
}
