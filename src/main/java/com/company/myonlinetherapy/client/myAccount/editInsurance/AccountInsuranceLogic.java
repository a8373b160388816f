/*
 * Shows or hides the insurance views on an account screen, using one user Data object. The caller
 * first hands over the views with setViews. For the authorization-code variant it also calls
 * setViewForAuthCode. It then calls getData, whose flag picks one of two display paths. The stored
 * view fields are shared by every populate method. Both paths write the company name and
 * membership number through showInsuranceDetails. The auth-code path also fills a sessions line
 * from the first authorization code in the list.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.utils.Utilities;

public class AccountInsuranceLogic {
    Activity activity;
    private TextView tvInsuranceTitle, tvInsurance;
    private View lyAddInsurance, lyInsurance;

    private TextView tvRemainingSessions, tvViewHistory;
    private Button button;

    public AccountInsuranceLogic(Activity activity) {
        this.activity = activity;
    }

    public void setViews(TextView tvInsuranceTitle, TextView tvInsurance, View lyAddInsurance, View lyInsurance) {
        this.tvInsuranceTitle = tvInsuranceTitle;
        this.tvInsurance = tvInsurance;
        this.lyAddInsurance = lyAddInsurance;
        this.lyInsurance = lyInsurance;
    }

    public void setViewForAuthCode(TextView tvRemainingSessions, TextView tvViewHistory, Button button) {
        this.tvRemainingSessions = tvRemainingSessions;
        this.tvViewHistory = tvViewHistory;
        this.button = button;
    }

    /**
     * A null accountData leaves every view untouched. The true branch needs the views from both
     * setters. The false branch needs lyAddInsurance, which only setViews supplies.
     */
    public void getData(Data accountData, boolean isAuthCode) {
        if (Utilities.isNotNull(accountData)) {
            if (isAuthCode) {
                populateAuthCodeData(accountData);
            } else {
                populateData(accountData);
            }
        }
    }

    /**
     * The history link and button are shown whether or not insurance exists. Without insurance,
     * the insurance block and the sessions line are hidden.
     */
    public void populateAuthCodeData(Data accountData) {
        if (Utilities.isNotNull(accountData.getInsurance())) {
            lyInsurance.setVisibility(View.VISIBLE);
            showInsuranceDetails(accountData);
            showAuthCode(accountData);
        } else {
            lyInsurance.setVisibility(View.GONE);
            tvRemainingSessions.setVisibility(View.GONE);
        }
        tvViewHistory.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
    }

    private void showAuthCode(Data accountData) {
        // Only the first authorization code is read. An empty list hides the sessions line rather
        // than showing zeros.
        if (accountData.getInsurance().getAuthorizationCodes().isEmpty()) {
            tvRemainingSessions.setVisibility(View.GONE);
        } else {
            tvRemainingSessions.setVisibility(View.VISIBLE);
            // The first argument is sessionLeft and the second is sessionClaimed. For example, 3
            // left and 2 claimed arrive as claims "3" and remainings "2".
            sessionClaimed("" + accountData.getInsurance().getAuthorizationCodes().get(0).getSessionLeft(), "" + accountData.getInsurance().getAuthorizationCodes().get(0).getSessionClaimed());
        }
    }

    @SuppressLint("SetTextI18n")
    public void sessionClaimed(String claims, String remainings) {
        // Tracing the example: remainings "2" and claims "3" produce the text "2 sessions claimed
        // and 3 remaining (2/3)".
        tvRemainingSessions.setText(remainings + " sessions claimed" + " and " + claims + " remaining" + " " + "(" + remainings + "/" +
                claims + ")");
    }


    /**
     * The two layouts are toggled in opposite directions, so exactly one is visible: the
     * add-insurance prompt or the insurance details.
     */
    public void populateData(Data accountData) {
        if (Utilities.isNotNull(accountData.getInsurance())) {
            lyAddInsurance.setVisibility(View.GONE);
            lyInsurance.setVisibility(View.VISIBLE);
            showInsuranceDetails(accountData);
        } else {
            lyAddInsurance.setVisibility(View.VISIBLE);
            lyInsurance.setVisibility(View.GONE);
        }
    }

    public void showInsuranceDetails(Data accountData) {
        // The membership number must be non-null, and so must the insurance company. An empty
        // number hides tvInsurance, but its text is still assigned below.
        if (accountData.getInsurance().getMembershipNumber().isEmpty()) {
            tvInsurance.setVisibility(View.GONE);
        } else {
            tvInsurance.setVisibility(View.VISIBLE);
        }
        tvInsuranceTitle.setText(accountData.getInsurance().getInsuranceCompany().getName());
        tvInsurance.setText(accountData.getInsurance().getMembershipNumber());
    }
}
