package com.company.myonlinetherapy.client.model.filterModel.sessionFilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a sessions filter: the label shown and the value sent.
 */
public class SessionStatusFilter implements Serializable {

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
