package com.company.myonlinetherapy.client.model.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The issue or treatment text inside RichText: its HTML description.
 */
public class Detail implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
