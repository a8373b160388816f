/*
 * Read-only Gson model: with no setters or constructor, its two strings come only from parsed JSON
 * and stay null when a key is absent.
 */
package com.company.myonlinetherapy.client.model.cardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Brand and last four digits of a saved card.
 */
public class Card implements Serializable {

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("last4")
    @Expose
    private String last4;

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }
}
