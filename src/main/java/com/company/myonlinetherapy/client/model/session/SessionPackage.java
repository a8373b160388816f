/*
 * Holds a message string and a list of Package items read from JSON by Gson under the
 * @SerializedName keys, and its getters never return null.
 */
package com.company.myonlinetherapy.client.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionPackage implements Serializable {


    @SerializedName("messages")
    @Expose
    private  String  messages;
    @SerializedName("packages")
    @Expose
    private ArrayList<Package> packages;

    /**
     * @return messages
     */
    public String getMessages() {
        return messages==null ? "" : messages;
    }

    /**
     * @set set messages
     */
    public void setMessages(String messages) {
        this.messages = messages;
    }
    public ArrayList<Package> getPackages() {
        // A missing list yields a new empty list that is not stored, so items added to it are
        // lost.
        return packages==null ? new ArrayList<>() : packages;
    }

    public void setPackages(ArrayList<Package> packages) {
        this.packages = packages;
    }

}
