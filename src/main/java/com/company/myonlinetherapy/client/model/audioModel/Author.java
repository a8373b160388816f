package com.company.myonlinetherapy.client.model.audioModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Author of a skill, shown on the skill detail and the player.
 */
public class Author implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;

    public String getName() {
        return name;
    }

    /**
     * A missing picture reads as "", which callers treat as "no picture".
     */
    public String getProfilePicture() {
        return profilePicture == null ? "" : profilePicture;
    }
}
