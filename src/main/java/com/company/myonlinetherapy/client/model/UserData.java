package com.company.myonlinetherapy.client.model;

import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response body of login, sign-up and profile updates: a message and the user data.
 * Serializable because SignInActivity passes it on as the "userData" intent extra.
 */
public class UserData implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns null when the key is absent; some callers check for null before showing it.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Null when the key is absent, as on most error replies.
     */
    public Data getData() {
        return data;
    }
}
