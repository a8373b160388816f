/*
 * Read-only Gson model with no setters: Gson fills the name and parses the nested "address" object
 * into a CardAddress.
 */
package com.company.myonlinetherapy.client.model.cardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Billing name and address of a saved card (ScaCardModel "customer").
 */
public class CardCustomer implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("address")
    @Expose
    private CardAddress address;

    public String getName() {
        return name;
    }

    /**
     * Null when "address" is absent, so check it before reading its fields.
     */
    public CardAddress getAddress() {
        return address;
    }
}
