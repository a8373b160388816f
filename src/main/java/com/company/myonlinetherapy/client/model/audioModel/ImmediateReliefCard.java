package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Texts of the immediate-relief card on the self-care home. Each getter returns null
 * when its key is absent.
 */
public class ImmediateReliefCard implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }
}
