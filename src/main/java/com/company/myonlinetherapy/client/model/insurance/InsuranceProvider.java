/*
 * Read-only Gson wrapper that nests one insurance company under the "insurance_company" key,
 * parsed into a CompanyNames.
 */
package com.company.myonlinetherapy.client.model.insurance;

import com.company.myonlinetherapy.client.model.insuranceModel.CompanyNames;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An insurance company that a therapist accepts.
 */
public class InsuranceProvider implements Serializable {

    @SerializedName("insurance_company")
    @Expose
    private CompanyNames insuranceCompany;

    /**
     * Null when the key is absent; CompanyNames.getPartner handles a missing partner flag itself.
     */
    public CompanyNames getInsuranceCompany() {
        return insuranceCompany;
    }
}
