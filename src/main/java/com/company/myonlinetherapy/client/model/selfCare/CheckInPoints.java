/*
 * Gson-mapped block of a heading and its point entries, which are read from the "list" key.
 */
package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckInPoints implements Serializable {


    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("list")
    @Expose
    private ArrayList<CheckInPointsList> pointsLists;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public ArrayList<CheckInPointsList> getPointsLists() {
        // A null list yields a fresh empty list that is not stored, so adding to it changes
        // nothing; the heading stays nullable.
        return pointsLists == null ? new ArrayList<>() : pointsLists;
    }

    public void setPointsLists(ArrayList<CheckInPointsList> pointsLists) {
        this.pointsLists = pointsLists;
    }
}
