/*
 * Holds the matched-therapists response in its V3 form: welcome and matching messages, a general
 * message, a MatchedTherapist list, a BlogModel list and self-care options. Text getters replace
 * null with an empty string and list getters with a new empty list, so screens can bind them
 * directly; only getSelfCare passes null through.
 */
package com.company.myonlinetherapy.client.model.therapist.matchedV3;

import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.triage.TriageOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchedTherapistV3 implements Serializable {

    @SerializedName("selfCare")
    @Expose
    private TriageOptions selfCare;


    @SerializedName("welcome_msg")
    @Expose
    private String welcomeMsg;

    @SerializedName("matching_msg")
    @Expose
    private String matchingMsg;

    @SerializedName("therapists")
    @Expose
    private ArrayList<MatchedTherapist> therapists;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Named blogList here but read from "blogs"; the JSON key, not the field name, decides what
     * Gson fills.
     */
    @SerializedName("blogs")
    @Expose
    private ArrayList<BlogModel>  blogList;

    public String getWelcomeMsg() {
        return welcomeMsg==null?"":welcomeMsg;
    }

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public String getMatchingMsg() {
        return matchingMsg==null?"":matchingMsg;
    }

    public void setMatchingMsg(String matchingMsg) {
        this.matchingMsg = matchingMsg;
    }

    /**
     * The empty list returned for null is not stored, so items added to it are dropped; call
     * setTherapists to keep them, and the same applies to getBlogList.
     */
    public ArrayList<MatchedTherapist> getTherapists() {
        return therapists==null?new ArrayList<>():therapists;
    }

    public void setTherapists(ArrayList<MatchedTherapist> therapists) {
        this.therapists = therapists;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public ArrayList<BlogModel> getBlogList() {
        return blogList==null?new ArrayList<>():blogList;
    }

    public void setBlogList(ArrayList<BlogModel> blogList) {
        this.blogList = blogList;
    }

    public TriageOptions getSelfCare() {
        return selfCare;
    }

    public void setSelfCare(TriageOptions selfCare) {
        this.selfCare = selfCare;
    }
}
