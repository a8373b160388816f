package com.company.myonlinetherapy.client.model.audioModel.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One keyword of the self-care search (a mood, an issue or a therapy).
 */
public class SearchKeyword implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
