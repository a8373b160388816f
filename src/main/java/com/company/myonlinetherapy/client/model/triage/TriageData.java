/*
 * Carries the triage options list from the JSON key "data" together with a message and two flags,
 * substituting a default for each value the server leaves out.
 */
package com.company.myonlinetherapy.client.model.triage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TriageData implements Serializable {


    @SerializedName("data")
    @Expose
    private ArrayList<TriageOptions> triageOptions;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("paid_by_org")
    @Expose
    private Boolean paidByOrg;

    @SerializedName("explore_app")
    @Expose
    private Boolean exploreApp;

    /**
     * Never returns null; a missing list becomes a new empty list that is not kept on this object.
     */
    public ArrayList<TriageOptions> getTriageOptions() {
        return triageOptions==null? new ArrayList<>():triageOptions;
    }

    public void setTriageOptions(ArrayList<TriageOptions> triageOptions) {
        this.triageOptions = triageOptions;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getPaidByOrg() {
        return paidByOrg==null?false:paidByOrg;
    }

    public void setPaidByOrg(Boolean paidByOrg) {
        this.paidByOrg = paidByOrg;
    }

    /**
     * Defaults to true when absent, the opposite of paidByOrg, which defaults to false.
     */
    public Boolean getExploreApp() {
        return exploreApp==null?true:exploreApp;
    }

    public void setExploreApp(Boolean exploreApp) {
        this.exploreApp = exploreApp;
    }
}
