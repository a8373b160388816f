/*
 * Defines the two sides of one session-booking tab: the Presenter takes the tab's Bundle arguments
 * and the user's clicks and decides the outcome, and the View carries it out by switching which
 * part of the screen shows or by starting the next activity.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.contract;

import android.os.Bundle;

import com.company.myonlinetherapy.client.bookSession.BookAdapter;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;

public interface SessionContract {
    interface View{

        void showSessionDuration(BookAdapter bookAdapter);
        void showNotSupportedView(MatchedTherapist matchedTherapist);

        void showMotSupportButton(MatchedTherapist therapist);

        void hideMotSupportButton();

        void showInitialView(BookingSessionResponse sessionResponseBook);

        void showNonInitialView();

        /**
         * Receives the activity class to open next, together with the chosen booking option, the
         * session type, the therapist and whether the flow started from the dashboard.
         */
        void bookSessionScreen(Class aClass, BookingSessionResponse bookingSessionResponse, SessionTypes sessionSelected, MatchedTherapist connectedTh,boolean isFromDashboard);

        void moveToNextScreen(Class aClass, SessionTypes sessionSelected,boolean isFromDashboard);

        void showDurationButton(String text,String title);
        void hideNetworkProgress();
        void showNetworkProgress();

    }

    interface Presenter{
        void sendNetworkRequest();
        void getData(Bundle arguments);

        void bookSessionClicked();

        void supportButtonClicked();

        void findAnotherPhysClicked();

        void bookItemClicked(BookingSessionResponse item);
    }
}
