/*
 * Describes one video entry from a JSON list, with its id, name, media and thumbnail URLs,
 * duration in raw and formatted form, and the therapist it belongs to. The three Boolean display
 * flags at the end have no annotations and are set on the client through setters. Their field
 * initializers take effect because Gson builds the object through the implicit no-argument
 * constructor. The getters for name, formatted duration and therapist name return an empty string
 * for null.
 */
package com.company.myonlinetherapy.client.model.profGreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Interview implements Serializable
{
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("formatted_duration")
    private String formattedDuration;
    @Expose
    @SerializedName("therapist_id")
    private Integer therapistId;
    @Expose
    @SerializedName("therapist_name")
    private String therapistName;
    /**
     * The defaults are: not portrait, pop-up shown, not a welcome video. If a setter is passed
     * null, the matching getter falls back to these same values.
     */
    private Boolean isPortrait=false;
    private Boolean isShowPopUp=true;
    private Boolean isWelcomeVideo=false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * The raw integer duration may be null when the key is missing, unlike getFormattedDuration,
     * which falls back to an empty string.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getFormattedDuration() {
        return formattedDuration==null?"":formattedDuration;
    }

    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }
    public Integer getTherapistId() {
        return therapistId;
    }

    public void setTherapistId(Integer therapistId) {
        this.therapistId = therapistId;
    }

    public Boolean getPortrait() {
        return isPortrait==null?false:isPortrait;
    }

    public void setPortrait(Boolean portrait) {
        isPortrait = portrait;
    }

    /**
     * Unlike the other flag getters, this one falls back to true, so passing null to setShowPopUp
     * still leaves the pop-up shown.
     */
    public Boolean getShowPopUp() {
        return isShowPopUp==null?true:isShowPopUp;
    }

    public void setShowPopUp(Boolean showPopUp) {
        isShowPopUp = showPopUp;
    }

    public String getTherapistName() {
        return therapistName==null?"":therapistName;
    }

    public void setTherapistName(String therapistName) {
        this.therapistName = therapistName;
    }

    public Boolean getWelcomeVideo() {
        return isWelcomeVideo==null?false:isWelcomeVideo;
    }

    public void setWelcomeVideo(Boolean welcomeVideo) {
        isWelcomeVideo = welcomeVideo;
    }
}
