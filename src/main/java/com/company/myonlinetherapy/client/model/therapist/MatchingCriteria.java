/*
 * Gson-mapped wrapper pairing a MatchingData payload under "data" with a "message" string;
 * getMessage turns a missing message into "", while getData returns null when "data" is absent.
 */
package com.company.myonlinetherapy.client.model.therapist;

import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchingData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchingCriteria implements Serializable {

    @SerializedName("data")
    @Expose
    private MatchingData data;
    @SerializedName("message")
    @Expose
    private String message;

    public MatchingData getData() {
        return data;
    }

    public void setData(MatchingData data) {
        this.data = data;
    }

    public String getMessage() {
        return (message == null) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
