/*
 * Holds one purchasable plan decoded from JSON by Gson, and SelfCarePlan carries a list of these.
 * Two price fields come from different keys: price holds formatted_price, while priceValue holds
 * the price key. Getters for productId, tag and priceValue supply defaults on null, and the other
 * getters return the raw value.
 */
package com.company.myonlinetherapy.client.model.audioModel.paymentPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plan implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Filled from formatted_price, not from the price key, so getPrice returns the formatted text.
     */
    @SerializedName("formatted_price")
    @Expose
    private String price;

    @SerializedName("formatted_billing")
    @Expose
    private String formattedBilling;
    @SerializedName("free_trial")
    @Expose
    private Integer freeTrial;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * Filled from the JSON price key, unlike the price field above.
     */
    @SerializedName("price")
    @Expose
    private String priceValue;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFormattedBilling() {
        return formattedBilling;
    }

    public void setFormattedBilling(String formattedBilling) {
        this.formattedBilling = formattedBilling;
    }

    /**
     * Boxed, so a plan without free_trial returns null here.
     */
    public Integer getFreeTrial() {
        return freeTrial;
    }

    public void setFreeTrial(Integer freeTrial) {
        this.freeTrial = freeTrial;
    }

    public String getProductId() {
        if(productId == null)
            return "";
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTag() {
        if(tag == null)
            return "";
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Defaults to "0" rather than "", so if the result is parsed as a number, for example with
     * Double.parseDouble, a plan with no price key gives 0 instead of a NumberFormatException on
     * an empty string.
     */
    public String getPriceValue() {
        if(priceValue == null)
            return "0";
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }
}
