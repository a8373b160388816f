package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of the immediate-relief request: the collections to offer right away.
 */
public class ImmediateRelief implements Serializable {

    @SerializedName("immediate_relief")
    @Expose
    private ArrayList<Goals> goals;

    /**
     * A missing list yields a new empty list that is not stored.
     */
    public ArrayList<Goals> getGoals() {
        return goals == null ? new ArrayList<>() : goals;
    }
}
