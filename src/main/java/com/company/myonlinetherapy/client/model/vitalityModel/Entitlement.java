/*
 * One entitlement row (icon, text, duration) that Gson fills from the JSON keys in
 * @SerializedName. Each getter turns a missing field into an empty string, so callers never get
 * null back.
 */
package com.company.myonlinetherapy.client.model.vitalityModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Entitlement implements Serializable {

    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("duration")
    private String duration;

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

}
