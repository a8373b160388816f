/*
 * A data holder for one titled point, filled by Gson from the "title" key; the title is null when
 * that key is absent.
 */
package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One point of a check-in's introduction list.
 */
public class CheckInPointsList implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
