/*
 * Wraps a check response: a message string and the "subscription" object that Gson maps into a
 * SubscriptionFindDetail.
 */
package com.company.myonlinetherapy.client.model.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionCheck implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;

    public SubscriptionFindDetail getFindDetail() {
        return findDetail;
    }

    public void setFindDetail(SubscriptionFindDetail findDetail) {
        this.findDetail = findDetail;
    }

    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getFindDetail; null when the key is absent.
     */
    @SerializedName("subscription")
@Expose
SubscriptionFindDetail findDetail;

/**
 * @return message
 */
public String getMessage() {
    return message;
}

/**
 * @set set message
 */
public void setMessage(String message) {
    this.message = message;
}




}
