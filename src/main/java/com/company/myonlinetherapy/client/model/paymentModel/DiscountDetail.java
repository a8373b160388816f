/*
 * Read-only Gson model: both discount values are held as strings exactly as the JSON gives them,
 * with no number parsing or rounding here, and are null when their keys are absent.
 */
package com.company.myonlinetherapy.client.model.paymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Discount applied to a session price.
 */
public class DiscountDetail implements Serializable {

    @SerializedName("discounted_price")
    @Expose
    private String discountedPrice;

    @SerializedName("discount_percentage")
    @Expose
    private String discountPercentage;

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }
}
