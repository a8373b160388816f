package com.company.myonlinetherapy.client.model.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One issue or treatment that articles can be filtered by.
 */
public class IssueTreatments implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("blog_id")
    @Expose
    private Integer blogId;

    public String getName() {
        return name;
    }

    /**
     * The id the article filter sends; null when the key is absent.
     */
    public Integer getBlogId() {
        return blogId;
    }
}
