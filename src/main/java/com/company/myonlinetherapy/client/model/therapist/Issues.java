package com.company.myonlinetherapy.client.model.therapist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One issue a therapist can be filtered by. Serializable because the list travels as the
 * "issues" intent extra.
 */
public class Issues implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
