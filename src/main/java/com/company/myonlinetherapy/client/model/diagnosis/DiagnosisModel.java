/*
 * Maps three JSON strings, data, issue_text and therapies, to getters that each return an empty
 * string instead of null. The setters keep null as given, so only reads are normalised.
 */
package com.company.myonlinetherapy.client.model.diagnosis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiagnosisModel {
	@Expose
	@SerializedName("data")
	private String data;
	@Expose
	@SerializedName("issue_text")
	private String issueText;
	@Expose
	@SerializedName("therapies")
	private String therapies;

	public String getData() {
		return data == null ? "" : data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getIssueText() {
		return issueText == null ? "" : issueText;
	}

	public void setIssueText(String issueText) {
		this.issueText = issueText;
	}

	public String getTherapies() {
		return therapies == null ? "" : therapies;
	}

	public void setTherapies(String therapies) {
		this.therapies = therapies;
	}
}
