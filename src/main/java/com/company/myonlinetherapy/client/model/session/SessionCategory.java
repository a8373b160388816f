/*
 * Holds a titled group of BookingSessionResponse entries decoded by Gson, with a header,
 * availability text, an optional therapist and a support flag. Only the session list and
 * availability text getters replace null with an empty value; the others return whatever was
 * decoded, including null.
 */
package com.company.myonlinetherapy.client.model.session;

import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCategory implements Serializable {

    @SerializedName("availability_text")
    @Expose
    private String availabilityText;
    @SerializedName("header")
    @Expose
    private String header;
    /**
     * The session_types key is stored in a field named sessions, so the accessors are
     * getSessions/setSessions.
     */
    @SerializedName("session_types")
    @Expose
    private ArrayList<BookingSessionResponse> sessions;
    @SerializedName("therapist")
    @Expose
    private MatchedTherapist therapist;
    @SerializedName("therapist_support")
    @Expose
    private Boolean therapistSupport;
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Returns null when therapist_support is absent; unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean getTherapistSupport() {
        return therapistSupport;
    }

    public void setTherapistSupport(Boolean therapistSupport) {
        this.therapistSupport = therapistSupport;
    }

    public MatchedTherapist getTherapist() {
        return therapist;
    }

    public void setTherapist(MatchedTherapist therapist) {
        this.therapist = therapist;
    }

    /**
     * A missing list yields a new, unstored empty ArrayList on each call, so additions to it are
     * lost; a present list is returned itself, so changes reach this object.
     */
    public ArrayList<BookingSessionResponse> getSessions() {
        return sessions == null ? new ArrayList<>() : sessions;
    }

    public void setSessions(ArrayList<BookingSessionResponse> sessions) {
        this.sessions = sessions;
    }

    public String getAvailabilityText() {
        return availabilityText == null ? "" : availabilityText;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

}
