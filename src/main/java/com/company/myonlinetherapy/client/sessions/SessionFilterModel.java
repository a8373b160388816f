package com.company.myonlinetherapy.client.sessions;

import java.io.Serializable;

/**
 * The filters chosen on FilterSessionsActivity: the labels shown for time and status (sent as
 * they are), the session type id and title, and the psychologist id and name. It travels back to
 * SessionsFragment with message 41 and forward again under the sessionFilters extra.
 */
public class SessionFilterModel implements Serializable {

    private String SessionTime;
    private String SessionStatus;
    private String SessionType;
    private String SessionTypeTitle;
    private String PsycId;
    private String PsycName;

    public String getSessionTime() {
        return SessionTime;
    }

    public void setSessionTime(String sessionTime) {
        SessionTime = sessionTime;
    }

    public String getSessionStatus() {
        return SessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        SessionStatus = sessionStatus;
    }

    public String getSessionType() {
        return SessionType;
    }

    public void setSessionType(String sessionType) {
        SessionType = sessionType;
    }

    public String getSessionTypeTitle() {
        return SessionTypeTitle;
    }

    public void setSessionTypeTitle(String sessionTypeTitle) {
        SessionTypeTitle = sessionTypeTitle;
    }

    public String getPsycId() {
        return PsycId;
    }

    public void setPsycId(String psycId) {
        PsycId = psycId;
    }

    public String getPsycName() {
        return PsycName;
    }

    public void setPsycName(String psycName) {
        PsycName = psycName;
    }
}
