/*
 * Describes one session type a therapist supports, with chat and video flags and a title and icon
 * for display, each read by Gson from its JSON key. No getter supplies a default.
 */
package com.company.myonlinetherapy.client.model.therapist.matchedV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupportedSessionsType implements Serializable {

   @SerializedName("is_chat")
   @Expose
   private Boolean isChat;

    @SerializedName("is_video")
    @Expose
    private   Boolean isVideo;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * Returns the boxed value as stored, so it can be null; unboxing it straight into a boolean
     * would throw NullPointerException, and the same holds for getChat.
     */
    public Boolean getVideo() {
        return isVideo;
    }

    public void setVideo(Boolean video) {
        isVideo = video;
    }

    public Boolean getChat() {
        return isChat;
    }

    public void setChat(Boolean chat) {
        isChat = chat;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
