/*
 * Describes one selectable triage option with its text and an optional entitlement object read by
 * Gson, plus two flags with no @SerializedName or @Expose, which a Gson instance that excludes
 * unexposed fields leaves untouched.
 */
package com.company.myonlinetherapy.client.model.triage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TriageOptions implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("show_entitlement")
    @Expose
    private Boolean showEntitlement;
    /**
     * Read from the JSON key "entitlement"; its getter returns it unchanged, so it is null when
     * absent regardless of showEntitlement.
     */
    @SerializedName("entitlement")
    @Expose
    private TriageEntitlement triageEntitlement;

    /**
     * Unlike TriageData, where exploreApp defaults to true, here exploreApp starts false at
     * construction.
     */
    private Boolean paidByOrg;
    private Boolean exploreApp = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Boolean getShowEntitlement() {
        return showEntitlement==null?false:showEntitlement;
    }

    public void setShowEntitlement(Boolean showEntitlement) {
        this.showEntitlement = showEntitlement;
    }

    public TriageEntitlement getTriageEntitlement() {
        return triageEntitlement;
    }

    public void setTriageEntitlement(TriageEntitlement triageEntitlement) {
        this.triageEntitlement = triageEntitlement;
    }

    public Boolean getPaidByOrg() {
        return paidByOrg==null?false:paidByOrg;
    }

    public void setPaidByOrg(Boolean paidByOrg) {
        this.paidByOrg = paidByOrg;
    }

    /**
     * Returns the field without a null check, so unlike getPaidByOrg it yields null if null was
     * passed to setExploreApp.
     */
    public Boolean getExploreApp() {
        return exploreApp;
    }

    public void setExploreApp(Boolean exploreApp) {
        this.exploreApp = exploreApp;
    }
}
