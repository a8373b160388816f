package com.company.myonlinetherapy.client.model.cardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's saved SCA card: the card itself, the customer it is billed to, and whether it
 * may be deleted. Serializable because it travels as the "card" intent extra.
 */
public class ScaCardModel implements Serializable {

    @SerializedName("card")
    @Expose
    private Card card;

    @SerializedName("customer")
    @Expose
    private CardCustomer customer;

    @SerializedName("delete_card")
    @Expose
    private Boolean deleteCard;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public CardCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(CardCustomer customer) {
        this.customer = customer;
    }

    /**
     * Null when the key is absent; callers treat null as false.
     */
    public Boolean getDeleteCard() {
        return deleteCard;
    }
}
