/*
 * Holds session filter choices parsed from JSON: a message and four lists for time, status, type
 * and therapist, all typed SessionStatusFilter. Every getter turns a null field into an empty
 * value, so callers can loop over each list without a null check.
 */
package com.company.myonlinetherapy.client.model.filterModel.sessionFilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterResponse implements Serializable {
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("time_filters")
	private ArrayList<SessionStatusFilter> timeFilters;
	@Expose
	@SerializedName("session_status_filters")
	private ArrayList<SessionStatusFilter> sessionStatusFilters;
	@Expose
	@SerializedName("session_type_filters")
	private ArrayList<SessionStatusFilter> sessionTypeFilters;
	@Expose
	@SerializedName("therapist_filters")
	private ArrayList<SessionStatusFilter> therapistFilters;

	/**
	 * A null list yields a new empty ArrayList each call, and it is not stored. Items added to it
	 * are lost, so use setTimeFilters to keep a list.
	 */
	public ArrayList<SessionStatusFilter> getTimeFilters() {
		return timeFilters == null ? new ArrayList<SessionStatusFilter>() : timeFilters;
	}

	public void setTimeFilters(ArrayList<SessionStatusFilter> timeFilters) {
		this.timeFilters = timeFilters;
	}

	public ArrayList<SessionStatusFilter> getSessionStatusFilters() {
		return sessionStatusFilters == null ? new ArrayList<SessionStatusFilter>() : sessionStatusFilters;
	}

	public void setSessionStatusFilters(ArrayList<SessionStatusFilter> sessionStatusFilters) {
		this.sessionStatusFilters = sessionStatusFilters;
	}

	public ArrayList<SessionStatusFilter> getSessionTypeFilters() {
		return sessionTypeFilters == null ? new ArrayList<SessionStatusFilter>() : sessionTypeFilters;
	}

	public void setSessionTypeFilters(ArrayList<SessionStatusFilter> sessionTypeFilters) {
		this.sessionTypeFilters = sessionTypeFilters;
	}

	public ArrayList<SessionStatusFilter> getTherapistFilters() {
		return therapistFilters == null ? new ArrayList<SessionStatusFilter>() : therapistFilters;
	}

	public void setTherapistFilters(ArrayList<SessionStatusFilter> therapistFilters) {
		this.therapistFilters = therapistFilters;
	}

	/**
	 * A null message reads as an empty string.
	 */
	public String getMessage() {
		return message == null ? "" : message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
