package com.company.myonlinetherapy.client.model.triage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entitlement shown on a triage option: a title and an icon.
 */
public class TriageEntitlement implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("icon")
    @Expose
    private String icon;

    public String getTitle() {
        return title;
    }

    /**
     * The icon URL. A missing one reads as "", which callers treat as "no icon".
     */
    public String getIcon() {
        return icon == null ? "" : icon;
    }
}
