/*
 * Holds the filter selection for the filter screen as a SessionModel read from the launching
 * intent's "filtersResponse" extra. Treatment and symptom clicks open a bottom sheet listing that
 * model's options. Picking one writes its name and id into the model and updates the matching
 * label. Reset copies the stored old values back over the selection, and apply broadcasts the
 * model under APPLY_BLOG_FILTER before closing the screen. getPreviousData should run first,
 * because treatment, symptom and reset clicks do nothing until a model is loaded.
 */
package com.company.myonlinetherapy.client.articles.filter.contract;

import android.app.Activity;
import android.content.DialogInterface;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.model.blogs.IssueTreatments;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class FilterPresenter implements FilterContract.Presenter {

    private FilterContract.View view;
    /**
     * The view cast to Activity, used for its intent, as the sheet's context and to close the
     * screen. If the view is not an Activity, the constructor throws ClassCastException.
     */
    private Activity activity;
    /**
     * Null until getPreviousData finds the extra.
     */
    private SessionModel filtersResponse;

    public FilterPresenter(FilterContract.View view) {
        this.view = view;
        this.activity = (Activity)view;
    }

    @Override
    public void getPreviousData() {
        // With no extra, the model stays null and the labels are left as they are.
        if (activity.getIntent().getSerializableExtra("filtersResponse") != null) {
            this.filtersResponse = (SessionModel) activity.getIntent().getSerializableExtra("filtersResponse");
            view.sortText(filtersResponse.getSelectedSort());
            view.treatmentText(filtersResponse.getSelectedTreatmentName());
            view.symptomText(filtersResponse.getSelectedIssueName());

        }

    }


    /**
     * Restores names and ids together from the old fields, so each label stays in step with the id
     * sent alongside it.
     */
    private void resetValues() {
        if (Utilities.isNotNull(filtersResponse)) {
            filtersResponse.setSelectedSort(filtersResponse.getOldSort());
            filtersResponse.setSelectedTreatmentName(filtersResponse.getOldTreatmentName());
            filtersResponse.setSelectedTreatment(filtersResponse.getOldTreatmentId());
            filtersResponse.setSelectedIssueName(filtersResponse.getOldIssueName());
            filtersResponse.setSelectedIssue(filtersResponse.getOldIssueId());

            view.sortText(filtersResponse.getOldSort());
            view.treatmentText(filtersResponse.getOldTreatmentName());
            view.symptomText(filtersResponse.getOldIssueName());

        }
    }

    @Override
    public void sortClicked() {
    }

    @Override
    public void treatmentClicked() {
        if (Utilities.isNotNull(filtersResponse)) {
            openBottomSheet(filtersResponse.getTreatments(),"treatment");
        }
    }

    @Override
    public void symptomClicked() {

        if (Utilities.isNotNull(filtersResponse)) {
            openBottomSheet(filtersResponse.getIssue(),"symptom");
        }
    }

    @Override
    public void resetClicked() {
        resetValues();
    }

    @Override
    public void applyFilters() {

        // If no model was loaded, the payload sent is null.
        LocalMessageManager.getInstance().send(Constants.APPLY_BLOG_FILTER,filtersResponse);

        activity.onBackPressed();
    }

    /**
     * Adds one sheet row per option and uses the list index as the row id, so which in the
     * listener indexes back into the same list. For example, picking the third row gives which 2
     * and issueTreatments.get(2).
     */
    private void openBottomSheet(final ArrayList<IssueTreatments> issueTreatments ,final String type) {
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        for (int i  = 0; i < issueTreatments.size(); i++) {
                    builder.sheet(i, Utilities.passDrawableNull(), issueTreatments.get(i).getName());
        }

        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // type chooses which pair of fields to update, ignoring case; an unmatched type
                // changes nothing.
                if (type.equalsIgnoreCase("sort")) {

                    filtersResponse.setSelectedSort(issueTreatments.get(which).getName());
                    view.sortText(issueTreatments.get(which).getName());
                } else if (type.equalsIgnoreCase("treatment")) {
                    filtersResponse.setSelectedTreatmentName(issueTreatments.get(which).getName());
                    // The option's getBlogId value is stored as the selected id.
                    filtersResponse.setSelectedTreatment(issueTreatments.get(which).getBlogId());
                    view.treatmentText(issueTreatments.get(which).getName());
                } else if (type.equalsIgnoreCase("symptom")) {
                    filtersResponse.setSelectedIssueName(issueTreatments.get(which).getName());
                    filtersResponse.setSelectedIssue(issueTreatments.get(which).getBlogId());
                    view.symptomText(issueTreatments.get(which).getName());
                }


            }
        });

        view.showBottomSheet(builder);

    }
}
