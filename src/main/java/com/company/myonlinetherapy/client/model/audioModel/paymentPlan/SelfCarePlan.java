/*
 * Wraps a response that lists plans along with flags and text for offering them, decoded by Gson
 * from the key in each @SerializedName. The plans list, the message and the three flags get
 * defaults on null (empty list, "", false), so readers need no null checks.
 * selfCarePlansDescriptions is returned raw and can be null.
 */
package com.company.myonlinetherapy.client.model.audioModel.paymentPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SelfCarePlan implements Serializable {
    @SerializedName("plans")
    @Expose
    private ArrayList<Plan> plans = null;
    @SerializedName("is_free_trial")
    @Expose
    private Boolean isFreeTrial;
    /**
     * The field isUpdatePlans maps to update_plans, and its accessors drop the is prefix.
     */
    @SerializedName("update_plans")
    @Expose
    private Boolean isUpdatePlans;
    @SerializedName("show_voucher_code")
    @Expose
    private Boolean showVoucherCode;
    @SerializedName("self_care_plans_descriptions")
    @Expose
    private String selfCarePlansDescriptions;
    /**
     * Package-private unlike the other fields, so classes in this package can read message
     * directly and bypass the "" default of getMessage.
     */
    @Expose
    @SerializedName("message")
    String message;

    public String getMessage() {
        if(message == null)
            return "";
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null list gives a new empty list that is not stored back; add plans through setPlans to
     * keep them.
     */
    public ArrayList<Plan> getPlans() {
        if(plans == null)
            return new ArrayList<>();
        return plans;
    }

    public void setPlans(ArrayList<Plan> plans) {
        this.plans = plans;
    }

    /**
     * A missing or null is_free_trial reads as false.
     */
    public Boolean getFreeTrial() {
        if(isFreeTrial == null)
            return false;
        return isFreeTrial;
    }

    public void setFreeTrial(Boolean freeTrial) {
        isFreeTrial = freeTrial;
    }

    public Boolean getUpdatePlans() {
        if(isUpdatePlans == null)
            return false;
        return isUpdatePlans;
    }

    public void setUpdatePlans(Boolean updatePlans) {
        isUpdatePlans = updatePlans;
    }

    public Boolean getShowVoucherCode() {
        if(showVoucherCode == null)
            return false;
        return showVoucherCode;
    }

    public void setShowVoucherCode(Boolean showVoucherCode) {
        this.showVoucherCode = showVoucherCode;
    }

    /**
     * No default here: a response without self_care_plans_descriptions returns null.
     */
    public String getSelfCarePlansDescriptions() {
        return selfCarePlansDescriptions;
    }

    public void setSelfCarePlansDescriptions(String selfCarePlansDescriptions) {
        this.selfCarePlansDescriptions = selfCarePlansDescriptions;
    }
}
