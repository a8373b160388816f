/*
 * Holds a therapist-matching response as Gson maps it: issues, three MatchedTherapist lists under
 * the keys "psychologists", "other_therapists" and "more_therapist", an admin entry, header and
 * message text, a has-more flag and self-care options. The list getters and getHasMore turn a
 * missing value into an empty list or false. The text, admin and self-care getters pass null
 * through, so callers must check those.
 */
package com.company.myonlinetherapy.client.model.therapist;

import com.company.myonlinetherapy.client.model.triage.TriageOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TherapistModel {


    @SerializedName("issues")
    @Expose
    private ArrayList<Issues> issues;


    /**
     * Filled from the "psychologists" key, not from a key named after the field; if this JSON name
     * does not match the response, the field stays null and the getter returns an empty list.
     */
    @SerializedName("psychologists")
    @Expose
    private    ArrayList<MatchedTherapist> matchedTherapists;


    @SerializedName("other_therapists")
    @Expose
    private    ArrayList<MatchedTherapist> otherTherapists;

    /**
     * Mapped from "more_therapist", singular; the key must match the response exactly or this
     * stays null.
     */
    @SerializedName("more_therapist")
    @Expose
    private    ArrayList<MatchedTherapist> moreTherapists;


    @SerializedName("header_text")
    @Expose
    private String headerText;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("admin")
    @Expose
    private MatchedTherapist admin;

    /**
     * Boxed so that a missing key stays distinct from false here, though getHasMore still reports
     * false for it.
     */
    @SerializedName("has_more")
    @Expose
    private Boolean hasMore;

    @SerializedName("selfCare")
    @Expose
    private TriageOptions selfCare;

    /**
     * When the field is null this returns a new list that is not stored, so changes to it are lost
     * unless passed to setMatchedTherapists; the same holds for the other list getters.
     */
    public ArrayList<MatchedTherapist> getMatchedTherapists() {
        return matchedTherapists==null?new ArrayList<>():matchedTherapists;
    }

    public void setMatchedTherapists(ArrayList<MatchedTherapist> matchedTherapists) {
        this.matchedTherapists = matchedTherapists;
    }

    public ArrayList<MatchedTherapist> getOtherTherapists() {
        return otherTherapists==null?new ArrayList<>():otherTherapists;
    }

    public void setOtherTherapists(ArrayList<MatchedTherapist> otherTherapists) {
        this.otherTherapists = otherTherapists;
    }

    public ArrayList<MatchedTherapist> getMoreTherapists() {
        return moreTherapists==null?new ArrayList<>():moreTherapists;
    }

    public void setMoreTherapists(ArrayList<MatchedTherapist> moreTherapists) {
        this.moreTherapists = moreTherapists;
    }
    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MatchedTherapist getAdmin() {
        return admin;
    }

    public void setAdmin(MatchedTherapist admin) {
        this.admin = admin;
    }

    public Boolean getHasMore() {
        return hasMore==null?false:hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<Issues> getIssues() {
        return issues==null?new ArrayList<>():issues;
    }

    public void setIssues(ArrayList<Issues> issues) {
        this.issues = issues;
    }

    public TriageOptions getSelfCare() {
        return selfCare;
    }

    public void setSelfCare(TriageOptions selfCare) {
        this.selfCare = selfCare;
    }
}
