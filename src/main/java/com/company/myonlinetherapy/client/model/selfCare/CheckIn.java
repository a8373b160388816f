package com.company.myonlinetherapy.client.model.selfCare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One check-in type (mood, anxiety, ...). Serializable because it travels as the "checkIn"
 * intent extra. Its getters return null when their key is absent.
 */
public class CheckIn implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sub_heading")
    @Expose
    private String subHeading;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("check_in_points")
    @Expose
    private CheckInPoints checkInPoints;

    @SerializedName("questionnaire_id")
    @Expose
    private String questionnaireId;

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getName() {
        return name;
    }

    public String getSubHeading() {
        return subHeading;
    }

    /**
     * A colour such as "#RRGGBB".
     */
    public String getColor() {
        return color;
    }

    public CheckInPoints getCheckInPoints() {
        return checkInPoints;
    }
}
