/*
 * Holds one module item parsed by Gson, with a name, a bottom description and image URLs for
 * landscape and portrait, plus a type string that has no Gson annotations.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkillModule implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("landscape_url")
    @Expose
    private String landscapeUrl;

    @SerializedName("portrait_url")
    @Expose
    private String portraitUrl;

    @SerializedName("bottom_desc")
    @Expose
    private String bottomDesc;

    private String type = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    /**
     * Only the two URL getters default null to an empty string; getName and getBottomDesc can
     * return null.
     */
    public String getLandscapeUrl() {
        return landscapeUrl == null ? "" : landscapeUrl;
    }

    public void setLandscapeUrl(String landscapeUrl) {
        this.landscapeUrl = landscapeUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl == null ? "" : portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
