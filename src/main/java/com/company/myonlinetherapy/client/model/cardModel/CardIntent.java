/*
 * Read-only Gson model of the setup-intent reply; both strings come only from parsed JSON and are
 * null when their keys are absent.
 */
package com.company.myonlinetherapy.client.model.cardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the card setup-intent request.
 */
public class CardIntent implements Serializable {

    @SerializedName("client_secret")
    @Expose
    private String clientSecret;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The Stripe setup-intent client secret.
     */
    public String getClientSecret() {
        // Returned as received, with no check that it is present.
        return clientSecret;
    }

    public String getMessage() {
        return message;
    }
}
