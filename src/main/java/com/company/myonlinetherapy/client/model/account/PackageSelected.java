/*
 * Holds a Gson-parsed reply carrying a package list and a message, with getters that turn a
 * missing list into an empty one and a missing message into an empty string.
 */
package com.company.myonlinetherapy.client.model.account;

import com.company.myonlinetherapy.client.model.session.Package;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PackageSelected implements Serializable {

    @SerializedName("packages")
    @Expose
    private ArrayList<Package> packages;

    @SerializedName("message")
    @Expose
    private String message;

    public ArrayList<Package> getPackages() {
        // The empty list is new on each call and is not stored, so items added to it leave the
        // field null.
        return packages == null ? new ArrayList<>() : packages;
    }

    public void setPackages(ArrayList<Package> packages) {
        this.packages = packages;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
