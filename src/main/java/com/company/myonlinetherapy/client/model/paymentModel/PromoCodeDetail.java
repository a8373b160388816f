package com.company.myonlinetherapy.client.model.paymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The code part of a PromoCode: its text and its discount.
 */
public class PromoCodeDetail implements Serializable {

    @SerializedName("discount_code")
    @Expose
    private String discountCode;

    @SerializedName("discount")
    @Expose
    private String discount;

    public String getDiscountCode() {
        return discountCode;
    }

    /**
     * The discount percentage as text.
     */
    public String getDiscount() {
        return discount;
    }
}
