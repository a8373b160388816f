/*
 * Wraps two lists of AuthorizationCode that Gson decodes, one from insurance_codes and one from
 * history, and guards both against null in the same way.
 */
package com.company.myonlinetherapy.client.model.insuranceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthorizationData implements Serializable {

    @Expose
    @SerializedName("insurance_codes")
    private ArrayList<AuthorizationCode> authorizationCodes = null;

    public ArrayList<AuthorizationCode> getAuthorizationCodes() {
        // A missing or null list yields a fresh empty list that is not kept, so loops need no null
        // check but changes must go through the setter.
        if(authorizationCodes == null)
            return new ArrayList<>();

        return authorizationCodes;
    }

    public void setAuthorizationCodes(ArrayList<AuthorizationCode> authorizationCodes) {
        this.authorizationCodes = authorizationCodes;
    }

    @Expose
    @SerializedName("history")
    private ArrayList<AuthorizationCode> history = null;

    public ArrayList<AuthorizationCode> getHistory() {
        if(history == null)
            return new ArrayList<>();

        return history;
    }

    public void setHistory(ArrayList<AuthorizationCode> history) {
        this.history = history;
    }
}
