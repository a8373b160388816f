/*
 * Holds one collection of skills parsed by Gson, with its id, name, texts, a saved flag, a count
 * and several lists of Skills and SkillModule items. Other replies use it both as a single object
 * and inside lists. Text and list getters map null to an empty string or a fresh empty list, and
 * getSaved maps null to false, while getId and getSkillsCount return the stored Integer and may
 * give null.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Goals implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("collection_bottom")
    @Expose
    private String collectionBottom;


    @SerializedName("skills")
    @Expose
    private ArrayList<Skills> skills;


    @SerializedName("deeper_skills")
    @Expose
    private ArrayList<Skills> deeperSkills;


    @SerializedName("saved")
    @Expose
    private Boolean saved;

    /**
     * Nothing here ties skills_count to the skills list, so it is not recomputed when setSkills
     * replaces the list.
     */
    @SerializedName("skills_count")
    @Expose
    private Integer skillsCount;


    @SerializedName("started_skills")
    @Expose
    private ArrayList<Skills> startedSkills;

    /**
     * intro_module and how_to_exercise hold SkillModule items, not Skills; each item carries image
     * URLs for two orientations and a bottom description.
     */
    @SerializedName("intro_module")
    @Expose
    private ArrayList<SkillModule> introModule;

    @SerializedName("how_to_exercise")
    @Expose
    private ArrayList<SkillModule> howToExercise;



    public Integer getId() {
        // Unboxing the result into an int throws NullPointerException when id was missing from the
        // JSON.
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCollectionBottom() {
        return collectionBottom == null ? "" : collectionBottom;
    }

    public void setCollectionBottom(String collectionBottom) {
        this.collectionBottom = collectionBottom;
    }

    public ArrayList<Skills> getSkills() {
        return skills == null ? new ArrayList<>() : skills;
    }

    public void setSkills(ArrayList<Skills> skills) {
        this.skills = skills;
    }

    public Boolean getSaved() {
        return saved == null ? false : saved;
    }

    public void setSaved(Boolean saved) {
        this.saved = saved;
    }

    public Integer getSkillsCount() {
        // Returned without a default; assigning it to an int when skills_count was absent throws
        // NullPointerException.
        return skillsCount;
    }

    public void setSkillsCount(Integer skillsCount) {
        this.skillsCount = skillsCount;
    }

    public ArrayList<Skills> getStartedSkills() {
        return startedSkills == null ? new ArrayList<>() : startedSkills;
    }

    public void setStartedSkills(ArrayList<Skills> startedSkills) {
        this.startedSkills = startedSkills;
    }

    public ArrayList<Skills> getDeeperSkills() {
        return deeperSkills == null ? new ArrayList<>() : deeperSkills;
    }

    public void setDeeperSkills(ArrayList<Skills> deeperSkills) {
        this.deeperSkills = deeperSkills;
    }

    public ArrayList<SkillModule> getIntroModule() {
        return introModule == null ? new ArrayList<>() : introModule;
    }

    public void setIntroModule(ArrayList<SkillModule> introModule) {
        this.introModule = introModule;
    }

    public ArrayList<SkillModule> getHowToExercise() {
        return howToExercise == null ? new ArrayList<>() : howToExercise;
    }

    public void setHowToExercise(ArrayList<SkillModule> howToExercise) {
        this.howToExercise = howToExercise;
    }
}
