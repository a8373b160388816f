/*
 * Holds a text and a logo value that Gson reads from the JSON keys text and logo; both getters
 * turn a missing or null value into an empty string, so callers never receive null.
 */
package com.company.myonlinetherapy.client.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivePlan implements Serializable {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("logo")
    @Expose
    private String logo;

    public String getText() {
        if (text == null)
            return "";
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLogo() {
        if (logo == null)
            return "";
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
