/*
 * Wraps a JSON response holding a list of Interview entries, a message and a URL. Each getter
 * turns null into an empty list or an empty string.
 */
package com.company.myonlinetherapy.client.model.profGreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Video implements Serializable
{
    @Expose
    @SerializedName("interviews")
    private ArrayList<Interview> interviews;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("url")
    String url;

    /**
     * When the field is null, each call returns a fresh list, so items added to it are not kept;
     * use setInterviews to store a list.
     */
    public ArrayList<Interview> getInterviews() {
        return interviews==null?new ArrayList<>():interviews;
    }

    public void setInterviews(ArrayList<Interview> interviews) {
        this.interviews = interviews;
    }
    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url==null?"":url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
