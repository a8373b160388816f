package com.company.myonlinetherapy.client.model.cardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of saving or updating the SCA card: the stored card and a message.
 */
public class AddCard implements Serializable {

    @SerializedName("sca_card")
    @Expose
    private ScaCardModel scaCard;

    @SerializedName("message")
    @Expose
    private String message;

    public ScaCardModel getScaCard() {
        return scaCard;
    }

    /**
     * Null when the key is absent; callers check for null before showing it.
     */
    public String getMessage() {
        return message;
    }
}
