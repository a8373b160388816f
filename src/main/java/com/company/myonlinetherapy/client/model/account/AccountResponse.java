package com.company.myonlinetherapy.client.model.account;

import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the account data request: the user data that fills My Account and its
 * sub-screens, plus a message for error replies.
 */
public class AccountResponse implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public String getMessage() {
        return message;
    }

    /**
     * Null when the key is absent, so callers check it before use.
     */
    public Data getData() {
        return data;
    }
}
