/*
 * Holds one JSON value, request_three_d_secure, as a plain string. The getter returns it
 * unchanged, so it is null when the key is missing.
 */
package com.company.myonlinetherapy.client.model.cardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodOptions implements Serializable {
	@Expose
	@SerializedName("request_three_d_secure")
	private String requestThreeDSecure;

	public String getRequestThreeDSecure() {
		return requestThreeDSecure;
	}

	public void setRequestThreeDSecure(String requestThreeDSecure) {
		this.requestThreeDSecure = requestThreeDSecure;
	}

}
