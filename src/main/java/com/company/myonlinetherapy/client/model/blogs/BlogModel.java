package com.company.myonlinetherapy.client.model.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One article (blog post) of the resources list. Serializable because it travels as the
 * "blog" fragment argument.
 */
public class BlogModel implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("media")
    @Expose
    private String media;

    @SerializedName("author")
    @Expose
    private String author;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    /**
     * The image URL. A missing one reads as "", which callers treat as "no image".
     */
    public String getMedia() {
        return media == null ? "" : media;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    /**
     * The HTML body. A missing one reads as "".
     */
    public String getDescription() {
        return description == null ? "" : description;
    }
}
