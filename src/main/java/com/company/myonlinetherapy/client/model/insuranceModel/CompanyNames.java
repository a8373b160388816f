package com.company.myonlinetherapy.client.model.insuranceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One insurance company: its id, its name and whether it is a partner.
 */
public class CompanyNames implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("is_partner")
    @Expose
    private Boolean isPartner;

    public CompanyNames() {
    }

    /**
     * A company known only by its name, as the insurance form builds it.
     */
    public CompanyNames(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A missing flag reads as false.
     */
    public Boolean getPartner() {
        return isPartner == null ? false : isPartner;
    }
}
