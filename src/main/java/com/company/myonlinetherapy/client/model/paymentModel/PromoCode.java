package com.company.myonlinetherapy.client.model.paymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The promo code on the user's account or payment: the code and the sessions left on it.
 */
public class PromoCode implements Serializable {

    @SerializedName("code")
    @Expose
    private PromoCodeDetail code;

    @SerializedName("sessions_left")
    @Expose
    private String sessionsLeft;

    public PromoCodeDetail getCode() {
        return code;
    }

    /**
     * Text shown as is, e.g. "2 sessions left".
     */
    public String getSessionsLeft() {
        return sessionsLeft;
    }
}
