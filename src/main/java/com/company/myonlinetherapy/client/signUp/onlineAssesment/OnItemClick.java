/*
 * Callback through which the triage list reports which option the user tapped.
 */
package com.company.myonlinetherapy.client.signUp.onlineAssesment;

import com.company.myonlinetherapy.client.model.triage.TriageOptions;

public interface OnItemClick {
    void itemClick(TriageOptions triageOptions);
}
