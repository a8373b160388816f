/*
 * Describes an insurance organisation read from JSON: a message, a name, an icon string and an
 * Insurance object. Only getMessage replaces null, with an empty string. The name, icon and
 * insurance getters return null when their keys are missing, so callers must check them.
 */
package com.company.myonlinetherapy.client.model.insurance;

import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceProviderOrg implements Serializable {
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("organisation_name")
	private String organisationName;
	@Expose
	@SerializedName("organisation_icon")
	private String organisationIcon;
	/**
	 * The nested JSON object "insurance" is parsed into the same Insurance type that
	 * InsuranceAddResponse uses.
	 */
	@Expose
	@SerializedName("insurance")
	private Insurance insurance;

	public String getMessage() {
		return message == null ? "" : message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrganisationName() {
		return organisationName;
	}

	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}

	public String getOrganisationIcon() {
		return organisationIcon;
	}

	public void setOrganisationIcon(String organisationIcon) {
		this.organisationIcon = organisationIcon;
	}

	public Insurance getInsurance() {
		return insurance;
	}

	public void setInsurance(Insurance insurance) {
		this.insurance = insurance;
	}
}
