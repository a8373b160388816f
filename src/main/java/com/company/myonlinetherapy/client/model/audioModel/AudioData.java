/*
 * Holds a self-care audio reply parsed by Gson: several lists of Skills, a list of Goals read from
 * the collections key, a list of Courses, a relief card and a few scalars. Most getters turn a
 * null field into a fresh empty list, an empty string or false, so screens can loop or bind
 * without null checks. Three getters break that pattern: getImmediateReliefCard and getIntro
 * return the field as stored, and getShowRating falls back to true instead of false.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AudioData implements Serializable {

    @SerializedName("skills")
    @Expose
    private ArrayList<Skills> skills;

    /**
     * The JSON key intro_skill fills the intro field; getIntro returns it without a default, so an
     * absent key reaches callers as null.
     */
    @SerializedName("intro_skill")
    @Expose
    private ArrayList<Skills> intro;

    @SerializedName("keep_listening")
    @Expose
    private ArrayList<Skills> keepListening;

    @SerializedName("listen_again")
    @Expose
    private ArrayList<Skills> listenAgain;


    /**
     * The JSON key is collections, but the field and its accessors are named goals, so a search
     * for collections in the Java code will not find them.
     */
    @SerializedName("collections")
    @Expose
    private ArrayList<Goals> goals;

    /**
     * message, url and showRating have package access rather than private, so classes in this
     * package can read them directly and bypass the getter defaults.
     */
    @SerializedName("message")
    @Expose
    String message;

    @SerializedName("url")
    @Expose
    String url;
    @SerializedName("show_rating")
    @Expose
    Boolean showRating;

    @SerializedName("suggested_skills_title")
    @Expose
    private String suggestedSkillTitle;

    @SerializedName("suggested_skills")
    @Expose
    private ArrayList<Skills> suggestedSkills;

    @SerializedName("courses")
    @Expose
    private ArrayList<Courses> courses;

    @SerializedName("in_progress_course")
    @Expose
    private Boolean inProgressCourse;

    @SerializedName("immediate_relief_card")
    @Expose
    private ImmediateReliefCard immediateReliefCard;

    public ImmediateReliefCard getImmediateReliefCard() {
        return immediateReliefCard;
    }

    public void setImmediateReliefCard(ImmediateReliefCard immediateReliefCard) {
        this.immediateReliefCard = immediateReliefCard;
    }

    public ArrayList<Goals> getGoals() {
        return goals == null ? new ArrayList<>() : goals;
    }

    public void setGoals(ArrayList<Goals> goals) {
        this.goals = goals;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getShowRating() {
        // A missing show_rating counts as true, so only an explicit false from the server turns
        // the flag off.
        return showRating == null ? true : showRating;
    }

    public void setShowRating(Boolean showRating) {
        this.showRating = showRating;
    }

    public ArrayList<Skills> getSkills() {
        // Each fallback list is created on the call and never assigned, so two calls on a null
        // field return different empty lists, and additions to them are lost.
        return skills == null ? new ArrayList<>() : skills;
    }

    public void setSkills(ArrayList<Skills> skills) {
        this.skills = skills;
    }

    public ArrayList<Skills> getIntro() {
        return intro;
    }

    public void setIntro(ArrayList<Skills> intro) {
        this.intro = intro;
    }

    public ArrayList<Skills> getKeepListening() {
        return keepListening == null ? new ArrayList<>() : keepListening;
    }

    public void setKeepListening(ArrayList<Skills> keepListening) {
        this.keepListening = keepListening;
    }

    public ArrayList<Skills> getListenAgain() {
        return listenAgain == null ? new ArrayList<>() : listenAgain;
    }

    public void setListenAgain(ArrayList<Skills> listenAgain) {
        this.listenAgain = listenAgain;
    }

    public ArrayList<Skills> getSuggestedSkills() {
        return suggestedSkills == null ? new ArrayList<>() : suggestedSkills;
    }

    public void setSuggestedSkills(ArrayList<Skills> suggestedSkills) {
        this.suggestedSkills = suggestedSkills;
    }

    public String getSuggestedSkillTitle() {
        return suggestedSkillTitle == null ? "" : suggestedSkillTitle;
    }

    public void setSuggestedSkillTitle(String suggestedSkillTitle) {
        this.suggestedSkillTitle = suggestedSkillTitle;
    }

    public ArrayList<Courses> getCourses() {
        return courses == null ? new ArrayList<>() : courses;
    }

    public void setCourses(ArrayList<Courses> courses) {
        this.courses = courses;
    }

    public Boolean getInProgressCourse() {
        return inProgressCourse == null ? false : inProgressCourse;
    }

    public void setInProgressCourse(Boolean inProgressCourse) {
        this.inProgressCourse = inProgressCourse;
    }
}
