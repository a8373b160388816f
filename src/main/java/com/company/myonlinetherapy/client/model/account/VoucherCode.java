/*
 * Holds voucher fields parsed by Gson from voucher_title and three session keys, all typed as
 * strings.
 */
package com.company.myonlinetherapy.client.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherCode implements Serializable {
    @SerializedName("voucher_title")
    @Expose
    private String voucherTitle;
    @SerializedName("session_authorized")
    @Expose
    private String sessionAuthorized;
    @SerializedName("session_claimed")
    @Expose
    private String sessionClaimed;
    @SerializedName("session_left")
    @Expose
    private String sessionLeft;

    /**
     * Only the title has a default; a missing voucher_title reads as an empty string.
     */
    public String getVoucherTitle() {
        return voucherTitle == null ? "" : voucherTitle;
    }

    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }

    /**
     * The session values stay strings as sent and come back without a null check, so a caller
     * doing arithmetic must parse them and handle null itself; for example, a missing session_left
     * gives null rather than 0 or an empty string.
     */
    public String getSessionAuthorized() {
        return sessionAuthorized;
    }

    public void setSessionAuthorized(String sessionAuthorized) {
        this.sessionAuthorized = sessionAuthorized;
    }

    public String getSessionClaimed() {
        return sessionClaimed;
    }

    public void setSessionClaimed(String sessionClaimed) {
        this.sessionClaimed = sessionClaimed;
    }

    public String getSessionLeft() {
        return sessionLeft;
    }

    public void setSessionLeft(String sessionLeft) {
        this.sessionLeft = sessionLeft;
    }
}
