/*
 * Carries the companies decoded from insurance_companies plus a message string. getCompanyNames
 * returns an empty list instead of null, while getMessage can still return null.
 */
package com.company.myonlinetherapy.client.model.insuranceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Company implements Serializable {

    /**
     * Package-private, so code in this package can read it directly and bypass the null guard.
     */
    @Expose
    @SerializedName("insurance_companies")
    ArrayList<CompanyNames> companyNames;
    @Expose
    @SerializedName("message")
    String message;

    public ArrayList<CompanyNames> getCompanyNames() {
        if(companyNames == null)
            return new ArrayList<>();

        return companyNames;
    }

    public void setCompanyNames(ArrayList<CompanyNames> companyNames) {
        this.companyNames = companyNames;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
