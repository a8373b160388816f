/*
 * Holds a recipient's name, push template and id for Gson; each @SerializedName ties a field to
 * its JSON key, and @Expose keeps the field when Gson is set to include only exposed fields.
 */
package com.company.myonlinetherapy.client.fcm.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recipient {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("push_template")
    @Expose
    private String pushTemplate;
    @SerializedName("id")
    @Expose
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPushTemplate() {
        return pushTemplate;
    }

    public void setPushTemplate(String pushTemplate) {
        this.pushTemplate = pushTemplate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
