/*
 * Carries a text message and two optional Detail parts, issue and treatment, mapped from the JSON
 * keys shown.
 */
package com.company.myonlinetherapy.client.model.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RichText implements Serializable {
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("issue")
	@Expose
	private Detail issueDetail;
	@SerializedName("treatment")
	@Expose
	private Detail treatment;

	/**
	 * A null message becomes an empty string, so it can be shown or measured directly.
	 * getIssueDetail and getTreatment return null when their keys were absent.
	 */
	public String getMessage() {
		return message == null ? "" : message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Detail getIssueDetail() {
		return issueDetail;
	}

	public void setIssueDetail(Detail issueDetail) {
		this.issueDetail = issueDetail;
	}

	public Detail getTreatment() {
		return treatment;
	}

	public void setTreatment(Detail treatment) {
		this.treatment = treatment;
	}
}
