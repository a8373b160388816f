/*
 * Defines the contract between the therapist profile screen and its presenter. The Presenter
 * receives the screen's bundle and user clicks, and the View receives the loaded therapist, show
 * and hide commands, and the adapters the presenter builds for each section.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2.contract;

import android.os.Bundle;

import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.IssueTreatmentAdapter;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.MatchedAvailabilityAdapter;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.SupportedSessionAdapter;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.TimeAdapter;

public interface TherapistProfileV2 {
    /**
     * Implemented by TherapistProfilePresenterV2, which holds a View and calls back into it.
     */
    interface Presenter {
        void getData(Bundle bundle);

        void therapistVideoClicked();

        void issueShowMoreClicked();

        void treatmentShowMoreClicked();

        /**
         * This method and nextDayClicked switch between the first and second availability weeks,
         * not between single days.
         */
        void previousDayClicked();

        void nextDayClicked();

        void showMoreBioClicked();

        void bookSessionClicked();

        void issueTreatmentClicked(String url,String txt);

        void recommendedTherapies(MatchedTherapist therapistProfile);

    }

    interface View {
        void populateView(MatchedTherapist therapist);

        void emptyView(String msg);

        void showNetworkProgress();

        void hideNetworkProgress();

        void showTherapistVideo(MatchedTherapist therapist);

        void hideIssues();

        void showIssues(IssueTreatmentAdapter adapter);

        /**
         * The presenter passes true when the list has more than four entries and false otherwise.
         * issueHideShowMore follows the same rule.
         */
        void treatmentHideShowMore(boolean val);

        void issueHideShowMore(boolean val);

        void hideTreatments();

        void showTreatment(IssueTreatmentAdapter adapter);

        void hideSupportTherapy();

        void showTherapySupport(SupportedSessionAdapter adapter);

        /**
         * Receives the date title of the week currently shown.
         */
        void availableDate(String fromTo);

        void showMon(MatchedAvailabilityAdapter adapter);

        void showTue(MatchedAvailabilityAdapter adapter);

        void showWed(MatchedAvailabilityAdapter adapter);

        void showThus(MatchedAvailabilityAdapter adapter);

        void showFri(MatchedAvailabilityAdapter adapter);

        void showSat(MatchedAvailabilityAdapter adapter);

        void showSun(MatchedAvailabilityAdapter adapter);

        void showBookSessionScreen(MatchedTherapist therapist);

        /**
         * Called when booking is not allowed for the therapist.
         */
        void showTooltip(String textmsg);

        void showTime(TimeAdapter adapter);

        void showRecommendedTherapies(IssueTreatmentAdapter adapter);


    }
}
