/*
 * Holds one skill item as read from JSON by Gson: each annotated field maps a snake_case key to a
 * field, and the trailing unannotated fields carry client-side state such as course, module,
 * collection, rating and screen context that none of the JSON keys fill. Many getters swap a null
 * field for a default (empty string, false, 0, an empty list, or "portrait" for orientation), so
 * callers can use those results without null checks. The other getters return the raw field and
 * may yield null. A skill can nest further skills through related_skills, forming a tree of the
 * same type, and setters store whatever they are given, null included.
 */
package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so a whole skill can go through Java serialization, which works only if
 * the nested Requirement and Author objects are serializable too.
 */
public class Skills implements Serializable {
    /**
     * Boxed Integer, so a missing or null id stays null and getId passes that null on.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The one mapped field whose Java name keeps the JSON key's underscore, so its accessors are
     * getGoal_id and setGoal_id.
     */
    @SerializedName("goal_id")
    @Expose
    private Integer goal_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("therapy_code")
    @Expose
    private String therapyCode;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("formatted_duration")
    @Expose
    private String formattedDuration;
    @SerializedName("watched_progress")
    @Expose
    private Integer watchedProgress;
    @SerializedName("watched_percentage")
    @Expose
    private Integer watchedPercentage;
    /**
     * Stays null unless Gson finds a requirements key; getRequirements hides that null from
     * callers.
     */
    @SerializedName("requirements")
    @Expose
    private ArrayList<Requirement> requirements = null;
    @SerializedName("author")
    @Expose
    private Author author;
    @SerializedName("therapy_note")
    @Expose
    private String therapyNote;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("end_description")
    @Expose
    private String endDescription;
    @SerializedName("end_description_data")
    @Expose
    private ArrayList<String> endDescriptionData = null;
    @SerializedName("therapy_detail")
    @Expose
    private String therapyDetail;
    @SerializedName("is_introductory")
    @Expose
    private Boolean isIntroductory;
    @SerializedName("bottom_desc")
    @Expose
    private String bottomDesc;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Each entry is itself a full Skills object decoded with the same mapping, so it may carry its
     * own related_skills list in turn.
     */
    @SerializedName("related_skills")
    @Expose
    private ArrayList<Skills> relatedSkills = null;
    @SerializedName("goal_title")
    @Expose
    private String goalTitle;
    @SerializedName("is_locked")
    @Expose
    private Boolean isLocked;
    @SerializedName("saved")
    @Expose
    private Boolean saved;
    @SerializedName("orientation")
    @Expose
    private String orientation;
    @SerializedName("watched_type")
    @Expose
    private String watchedType;
    @SerializedName("concept")
    @Expose
    private String concept;
    @SerializedName("is_disabled")
    @Expose
    private Boolean isDisabled;
    @SerializedName("is_completed")
    @Expose
    private Boolean isCompleted;
    private int courseId, moduleId;
    /**
     * Both start as empty strings, but only getCollectionName maps a later null back to "", while
     * getCollectionId returns whatever was set, null included.
     */
    private String collectionName = "", collectionId = "";
    /**
     * Boxed Boolean set to false at creation; after setShowRating(null), getShowRating returns
     * null, since that getter has no default.
     */
    private Boolean isShowRating = false;
    private int rating = 0;
    private String screenType = "";
    private boolean isKeepListening = false;
    /**
     * Starts as true, so a skill counts as coming from a collection until setFromCollection(false)
     * is called.
     */
    private boolean fromCollection = true;
    private String skillCategory;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGoal_id() {
        return goal_id;
    }

    public void setGoal_id(Integer goal_id) {
        this.goal_id = goal_id;
    }

    /**
     * Returns "" for a null name, so a JSON object lacking name still gives a value that callers
     * can measure or compare without a null check.
     */
    public String getName() {
        if(name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike getName, returns the raw field, so a missing description comes back as null.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTherapyCode() {
        return therapyCode;
    }

    public void setTherapyCode(String therapyCode) {
        this.therapyCode = therapyCode;
    }

    public String getTherapyNote() {
        if(therapyNote == null) {
            return "";
        }
        return therapyNote;
    }

    public void setTherapyNote(String therapyNote) {
        this.therapyNote = therapyNote;
    }

    public String getUrl() {
        if(url == null) {
            return "";
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * No default: a skill without thumbnail_url returns null here.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the boxed value as stored; unboxing it into an int throws NullPointerException when
     * duration was absent from the JSON.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }

    /**
     * When the field is null, each call builds a new empty list that is not stored, so items added
     * to the returned list are lost; call setRequirements to keep a list.
     */
    public ArrayList<Requirement> getRequirements() {
        if(requirements == null) {
            return new ArrayList();
        }
        return requirements;
    }

    public void setRequirements(ArrayList<Requirement> requirements) {
        this.requirements = requirements;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getCollectionName() {
        if(collectionName == null)  {
            return "";
        }
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    /**
     * Returns the boxed flag unchanged; it is null only if null was passed to setShowRating.
     */
    public Boolean getShowRating() {
        return isShowRating;
    }

    public void setShowRating(Boolean showRating) {
        isShowRating = showRating;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    /**
     * Collapses null to false: with is_locked missing or null the result is false, and only an
     * explicit true gives true.
     */
    public Boolean getLocked() {
        if(isLocked == null) {
            return false;
        }
        return isLocked;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    /**
     * Same null-to-false rule as getLocked.
     */
    public Boolean getIntroductory() {
        if(isIntroductory == null) {
            return false;
        }
        return isIntroductory;
    }

    public void setIntroductory(Boolean introductory) {
        isIntroductory = introductory;
    }

    /**
     * A saved key absent from the response reads as false, and so does a value set to null through
     * setSaved.
     */
    public Boolean getSaved() {
        if(saved == null){
            return false;
        }
        return saved;
    }

    public void setSaved(Boolean saved) {
        this.saved = saved;
    }

    public String getBottomDesc() {
        if(bottomDesc == null) {
            return "";
        }
        return bottomDesc;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    public String getLabel() {
        if(label == null) {
            return "";
        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getConcept() {
        if(concept == null) {
            return "";
        }
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    /**
     * Returns the field directly; it starts as "" but setScreenType(null) makes this return null.
     */
    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    /**
     * A missing watched_progress reads as 0, so a skill that was never started gives 0 rather than
     * null and unboxing the result cannot throw.
     */
    public Integer getWatchedProgress() {
        if(watchedProgress == null) {
            return 0;
        }
        return watchedProgress;
    }

    public void setWatchedProgress(Integer watchedProgress) {
        this.watchedProgress = watchedProgress;
    }

    /**
     * Same 0 default as getWatchedProgress; the value is passed through with no range check, so it
     * is not clamped to 0–100.
     */
    public Integer getWatchedPercentage() {
        if(watchedPercentage == null) {
            return 0;
        }
        return watchedPercentage;
    }

    public void setWatchedPercentage(Integer watchedPercentage) {
        this.watchedPercentage = watchedPercentage;
    }

    public boolean isKeepListening() {
        return isKeepListening;
    }

    public void setKeepListening(boolean keepListening) {
        isKeepListening = keepListening;
    }

    public String getEndDescription() {
        if(endDescription == null) {
            return "";
        }
        return endDescription;
    }

    public void setEndDescription(String endDescription) {
        this.endDescription = endDescription;
    }

    /**
     * The only string getter here whose default is not "": a null orientation reads as "portrait".
     */
    public String getOrientation() {
        if(orientation == null) {
            return "portrait";
        }
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * As with getRequirements, a missing list gives a fresh empty list that is not stored, so a
     * walk down the tree of related skills stops at leaves without null checks.
     */
    public ArrayList<Skills> getRelatedSkills() {
        if(relatedSkills == null){
            return new ArrayList<>();
        }
        return relatedSkills;
    }

    public void setRelatedSkills(ArrayList<Skills> relatedSkills) {
        this.relatedSkills = relatedSkills;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getWatchedType() {
        if(watchedType == null){
            return "";
        }
        return watchedType;
    }

    public void setWatchedType(String watchedType) {
        this.watchedType = watchedType;
    }

    /**
     * Same empty-list default, also not stored back into the field, as getRequirements.
     */
    public ArrayList<String> getEndDescriptionData() {
        if(endDescriptionData == null) {
            return new ArrayList<>();
        }
        return endDescriptionData;
    }

    public void setEndDescriptionData(ArrayList<String> endDescriptionData) {
        this.endDescriptionData = endDescriptionData;
    }

    public String getTherapyDetail() {
        if(therapyDetail == null) {
            return "";
        }
        return therapyDetail;
    }

    public void setTherapyDetail(String therapyDetail) {
        this.therapyDetail = therapyDetail;
    }

    /**
     * Primitive int, so a course id that was never set reads as 0 rather than null, and 0 cannot
     * be told apart from a real id of 0.
     */
    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isFromCollection() {
        return fromCollection;
    }

    public void setFromCollection(boolean fromCollection) {
        this.fromCollection = fromCollection;
    }

    /**
     * Null reads as false, like the other Boolean flags that have defaults.
     */
    public Boolean getCompleted() {
        if(isCompleted == null) {
            return false;
        }
        return isCompleted;
    }

    public void setCompleted(Boolean completed) {
        isCompleted = completed;
    }

    public Boolean getDisabled() {
        if(isDisabled == null) {
            return false;
        }
        return isDisabled;
    }

    public void setDisabled(Boolean disabled) {
        isDisabled = disabled;
    }

    public String getSkillCategory() {
        if(skillCategory == null) {
            return "";
        }
        return skillCategory;
    }

    public void setSkillCategory(String skillCategory) {
        this.skillCategory = skillCategory;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }
}
