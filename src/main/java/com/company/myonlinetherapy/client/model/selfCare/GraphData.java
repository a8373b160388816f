package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One point of the check-in graph (CheckInGraph "graph_data"): the day of the month and the
 * check-in's score.
 */
public class GraphData implements Serializable {

    @SerializedName("day")
    @Expose
    private Integer day;

    @SerializedName("score")
    @Expose
    private Integer score;

    /** Day of the month. */
    public Integer getDay() {
        return day;
    }

    public Integer getScore() {
        return score;
    }
}
