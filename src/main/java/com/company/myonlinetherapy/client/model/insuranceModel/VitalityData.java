/*
 * Pairs an Insurance object, which Gson decodes from the insurance key, with a message string.
 */
package com.company.myonlinetherapy.client.model.insuranceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VitalityData implements Serializable {
    @Expose
    @SerializedName("insurance")
    private Insurance insurance;
    @Expose
    @SerializedName("message")
    private String message;

    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    public String getMessage() {
        // A null message becomes an empty string, so callers can compare or display it without a
        // null check. getInsurance has no such guard and may return null.
        if(message == null)
            return "";

        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
