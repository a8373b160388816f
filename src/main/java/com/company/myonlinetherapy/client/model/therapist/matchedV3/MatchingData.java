/*
 * Holds the text shown for a match: an intro, an issue title, an issues string, a treatments list
 * and availability text, each read from its JSON key. Only getTreatments guards against null,
 * returning a new empty list. Every other getter returns the stored string, which is null when its
 * key is absent.
 */
package com.company.myonlinetherapy.client.model.therapist.matchedV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchingData implements Serializable {

    @SerializedName("intro")
    @Expose
    private String intro;

    @SerializedName("issue_title")
    @Expose
    private String issueTitle;

    /**
     * A single String, not a list, so the JSON "issues" value must be a string; Gson fails to
     * parse an array here.
     */
    @SerializedName("issues")
    @Expose
    private   String issues;
    @SerializedName("treatments")
    @Expose
    private ArrayList<String> treatments;

    @SerializedName("availability_text")
    @Expose
    private String availabilityText;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIssueTitle() {
        return issueTitle;
    }

    public void setIssueTitle(String issueTitle) {
        this.issueTitle = issueTitle;
    }

    public String getIssues() {
        return issues;
    }

    public void setIssues(String issues) {
        this.issues = issues;
    }

    public ArrayList<String> getTreatments() {
        return treatments==null?new ArrayList<>():treatments;
    }

    public void setTreatments(ArrayList<String> treatments) {
        this.treatments = treatments;
    }

    public String getAvailabilityText() {
        return availabilityText;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }
}
