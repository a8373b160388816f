/*
 * Holds search lookup lists that Gson reads from JSON: three keyword lists, plus a skills list and
 * a goals list. Each getter never returns null, while each setter stores the given list as is,
 * even null.
 */
package com.company.myonlinetherapy.client.model.audioModel.search;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchData implements Serializable {
	@SerializedName("moods")
	@Expose
	private ArrayList<SearchKeyword> moods;
	@SerializedName("issues")
	@Expose
	private ArrayList<SearchKeyword> issues;
	@SerializedName("therapies")
	@Expose
	private ArrayList<SearchKeyword> therapies;
	@SerializedName("skills")
	@Expose
	private ArrayList<Skills> skills;
	@SerializedName("collections")
	@Expose
	private ArrayList<Goals> collection;

	/**
	 * When the field is null, a new empty list is returned on every call and is never stored.
	 * Items added to it are lost, so call setMoods to keep them.
	 */
	public ArrayList<SearchKeyword> getMoods() {
		return moods == null ? new ArrayList<>() : moods;
	}

	public void setMoods(ArrayList<SearchKeyword> moods) {
		this.moods = moods;
	}

	public ArrayList<SearchKeyword> getIssues() {
		return issues == null ? new ArrayList<>() : issues;
	}

	public void setIssues(ArrayList<SearchKeyword> issues) {
		this.issues = issues;
	}

	public ArrayList<SearchKeyword> getTherapies() {
		return therapies == null ? new ArrayList<>() : therapies;
	}

	public void setTherapies(ArrayList<SearchKeyword> therapies) {
		this.therapies = therapies;
	}

	public ArrayList<Skills> getSkills() {
		return skills == null ? new ArrayList<>() : skills;
	}

	public void setSkills(ArrayList<Skills> skills) {
		this.skills = skills;
	}

	/**
	 * The JSON key is "collections" but the field is collection. A null field gives a fresh empty
	 * list that is not saved back.
	 */
	public ArrayList<Goals> getCollection() {
		return collection == null ? new ArrayList<>() : collection;
	}

	public void setCollection(ArrayList<Goals> collection) {
		this.collection = collection;
	}
}
