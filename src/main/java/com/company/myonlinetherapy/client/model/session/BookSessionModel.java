package com.company.myonlinetherapy.client.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the booking and package purchase requests.
 */
public class BookSessionModel implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the key is absent; callers check for null before showing it.
     */
    public String getMessage() {
        return message;
    }
}
