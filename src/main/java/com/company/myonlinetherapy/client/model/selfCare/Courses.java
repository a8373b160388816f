/*
 * Gson-mapped course holding identity, display text and image, exercise count, saved and default
 * flags, and progress both as a float and as a text percentage. It also carries therapy notes,
 * intro and how-to modules, and module data. The getters for notes, how-to and modules return a
 * fresh empty list on null, while getIntroModule stores the empty list it creates. The Boolean
 * getters for default and find-a-course map null to false, but getSaved can return null.
 */
package com.company.myonlinetherapy.client.model.selfCare;

import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.selfCare.CourseDetail.ModuleData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Courses  implements Serializable {


    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("featured_image")
    @Expose
    private String featuredImage;
    @SerializedName("description") @Expose
    private String description;
    @SerializedName("exercise_count")
    @Expose
    private Integer exerciseCount;
    @SerializedName("saved")
    @Expose
    private Boolean saved;
    /**
     * "default" is a Java keyword, so the JSON key is bound to a field with a different name.
     */
    @SerializedName("default")
    @Expose
    private Boolean defaultView;

    /**
     * Two forms of progress are kept side by side; nothing here derives one from the other, so
     * they can disagree if only one is set.
     */
    @SerializedName("progress")
    @Expose
    private Float progress;

    @SerializedName("progress_percentage")
    @Expose
    private String progressPercentage;

    @SerializedName("find_a_course")
    @Expose
    private Boolean findCourse;


    @SerializedName("therapy_notes")
    @Expose
    private ArrayList<String> therapyNotes;

    @SerializedName("intro_module")
    @Expose
    private ArrayList<SkillModule> introModule;


    @SerializedName("how_to_exercise")
    @Expose
    private ArrayList<SkillModule> howToExercise;

    @SerializedName("modules")
    @Expose
    private ArrayList<ModuleData> modules;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(Integer exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public ArrayList<String> getTherapyNotes() {
        // Returns a new empty list on null without storing it, so a caller that adds notes to the
        // result loses them unless it passes the list to setTherapyNotes.
        return therapyNotes == null ? new ArrayList<>() : therapyNotes;
    }

    public void setTherapyNotes(ArrayList<String> therapyNotes) {
        this.therapyNotes = therapyNotes;
    }

    public ArrayList<SkillModule> getIntroModule() {
        // Unlike the other list getters, this keeps the empty list it creates, so modules added
        // through the returned list stay on the course.
        if (introModule == null)
            introModule = new ArrayList<>();
        return introModule;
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

    public Boolean getSaved() {
        // May return null when the "saved" key was absent; unboxing it directly throws
        // NullPointerException.
        return saved;
    }

    public void setSaved(Boolean saved) {
        this.saved = saved;
    }

    public ArrayList<ModuleData> getModules() {
        return modules == null ? new ArrayList<>() : modules;
    }

    public void setModules(ArrayList<ModuleData> modules) {
        this.modules = modules;
    }

    public Boolean getDefaultView() {
        // A missing "default" key reads as false.
        return defaultView == null ? false : defaultView;
    }

    public void setDefaultView(Boolean defaultView) {
        this.defaultView = defaultView;
    }

    public Float getProgress() {
        return progress;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public String getProgressPercentage() {
        // Returns "" on null so the value can be shown as text directly; the Float progress getter
        // has no such default.
        return progressPercentage == null ? "" : progressPercentage;
    }

    public void setProgressPercentage(String progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public Boolean getFindCourse() {
        // A missing "find_a_course" key reads as false.
        return findCourse == null ? false : findCourse;
    }

    public void setFindCourse(Boolean findCourse) {
        this.findCourse = findCourse;
    }
}
