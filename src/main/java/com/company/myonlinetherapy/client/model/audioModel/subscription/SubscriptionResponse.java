/*
 * Wraps a subscription payload and a free-trial flag parsed from JSON. Only the flag getter
 * supplies a default.
 */
package com.company.myonlinetherapy.client.model.audioModel.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionResponse implements Serializable {
	@Expose
	@SerializedName("subscription")
	private SubscriptionData subscription;
	@Expose
	@SerializedName("is_free_trial")
	private Boolean isFreeTrial;

	public SubscriptionData getSubscription() {
		return subscription;
	}

	public void setSubscription(SubscriptionData subscription) {
		this.subscription = subscription;
	}

	/**
	 * A missing or null is_free_trial reads as false, so callers can unbox the result without a
	 * null check. getSubscription can still return null.
	 */
	public Boolean getFreeTrial() {
		return isFreeTrial == null ? false : isFreeTrial;
	}

	public void setFreeTrial(Boolean freeTrial) {
		isFreeTrial = freeTrial;
	}
}
