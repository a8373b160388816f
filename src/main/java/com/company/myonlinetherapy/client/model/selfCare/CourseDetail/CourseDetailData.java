/*
 * A data holder filled by Gson. The course is returned as stored, so it may be null, while the
 * message is never null.
 */
package com.company.myonlinetherapy.client.model.selfCare.CourseDetail;

import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the course detail request.
 */
public class CourseDetailData implements Serializable {

    @SerializedName("course")
    @Expose
    private Courses course;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the response has no "course" key, for example when only a message comes back.
     */
    public Courses getCourse() {
        return course;
    }

    /**
     * A missing message reads as "".
     */
    public String getMessage() {
        return message == null ? "" : message;
    }
}
