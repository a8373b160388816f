/*
 * Carries the server's reply to a promo code request: a message and the resulting promo code
 * object. Gson maps both, and the getters return them exactly as stored, so either may be null.
 */
package com.company.myonlinetherapy.client.model.paymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoCodeResponse implements Serializable
{
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("promo_code")
    private PromoCode promoCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(PromoCode promoCode) {
        this.promoCode = promoCode;
    }
}
