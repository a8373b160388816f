/*
 * Turns the session type and therapist passed in a Bundle into one of three tab states, and routes
 * later clicks to the next screen. getData runs first and stores sessionSelected, connectedTh and
 * isFromDashboard. The click handlers check sessionSelected with Utilities.isNotNull, so they
 * depend on that earlier call. For an initial booking only the first option of the chosen type is
 * offered. Otherwise every option goes into a BookAdapter grid, and a book click waits for
 * bookItemClicked to set selectedDuration. When the therapist lacks the chosen type,
 * notSupportedView picks one of two fallback views by connection count.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.contract;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.BookAdapter;
import com.company.myonlinetherapy.client.bookSession.BookSessionSlotsActivity;
import com.company.myonlinetherapy.client.messages.ConnectionLogic;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.RecomendedTherapistActivity;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

public class SessionContractPresenter implements SessionContract.Presenter {
    private SessionContract.View view;
    private Activity activity;
    private SessionTypes sessionSelected;
    private MatchedTherapist connectedTh;
    private ConnectionLogic connectionLogic;
    private BookingSessionResponse selectedDuration;
    private BookAdapter bookAdapter;
    /**
     * Set by getData and passed on unchanged with every navigation call.
     */
    private boolean isFromDashboard=false;


    public SessionContractPresenter(SessionContract.View view, Activity activity, ProgressBar progressBar) {
        this.view = view;
        this.activity = activity;
        this.connectionLogic = new ConnectionLogic(activity,progressBar);

    }

    @Override
    public void getData(Bundle bundle) {

        // Without a sessionType entry no fields are set and no state is shown, but the dashboard
        // flag below is still read.
        if (bundle.getSerializable("sessionType") != null) {
            this.sessionSelected = (SessionTypes) bundle.getSerializable("sessionType");
            this.connectedTh = (MatchedTherapist) bundle.getSerializable("connectedTh");
            // An isInitialBook value of 0 takes the single-option path; any other value takes the
            // grid path.
            if (sessionSelected.getIsInitialBook() == 0) {
                initialAssessment();
            } else {
                nonInitialAssessment();
            }
        }
        // Only presence matters here: any non-null value sets the flag. So both the Boolean true
        // and the String "yes" that the fragment's navigation methods store under this key count.
        if (bundle.getSerializable(activity.getString(R.string.fromDashboard)) != null) {
            isFromDashboard = true;
        }else {
            isFromDashboard = false;
        }
    }

    @Override
    public void bookSessionClicked() {
        if (Utilities.isNotNull(sessionSelected)) {
            if (sessionSelected.getIsInitialBook() == 0) {
                initialBooking();
            } else {
                // In the grid path nothing happens until a duration has been picked through
                // bookItemClicked.
                if (Utilities.isNotNull(selectedDuration)) {

                    // The chosen option's own category decides the route, ignoring case:
                    // "Coaching" opens payment method selection, and any other category opens slot
                    // booking.
                    if (selectedDuration.getCategory().equalsIgnoreCase("coaching"))
                        view.bookSessionScreen(SelectPaymentMethodActivity.class, selectedDuration, sessionSelected, connectedTh,isFromDashboard);
                    else
                        view.bookSessionScreen(BookSessionSlotsActivity.class, selectedDuration, sessionSelected, connectedTh,isFromDashboard);
                }
            }
        }
    }

    /**
     * Initial bookings always use element 0 of the matching list: chat goes to slot booking and
     * coaching goes to payment method selection.
     */
    private void initialBooking() {
        if (sessionSelected.getSelectedType().equalsIgnoreCase("video")) {

        } else if (sessionSelected.getSelectedType().equalsIgnoreCase("chat")) {
            view.bookSessionScreen(BookSessionSlotsActivity.class, sessionSelected.getLiveChat().get(0), sessionSelected, connectedTh,isFromDashboard);
        } else if (sessionSelected.getSelectedType().equalsIgnoreCase("coaching")) {
            view.bookSessionScreen(SelectPaymentMethodActivity.class, sessionSelected.getDailyCoaching().get(0), sessionSelected, connectedTh,isFromDashboard);
        }
    }

    @Override
    public void findAnotherPhysClicked() {
        if (Utilities.isNotNull(sessionSelected)) {
            view.moveToNextScreen(RecomendedTherapistActivity.class, sessionSelected,isFromDashboard);
        }
    }

    @Override
    public void supportButtonClicked() {
        // Needs both the session type and its therapist data; the admin from that data is passed
        // to ConnectionLogic.
        if (Utilities.isNotNull(sessionSelected) && Utilities.isNotNull(sessionSelected.getTherapistData())) {
            connectionLogic.connectClientSendBird(sessionSelected.getTherapistData().getAdmin());
        }
    }

    /**
     * BookAdapter is given this presenter in setAdapter. Each pick replaces the stored option and
     * refreshes the book button's text and title.
     */
    @Override
    public void bookItemClicked(BookingSessionResponse selectedDuration) {
        this.selectedDuration = selectedDuration;
        view.showDurationButton(selectedDuration.getBookButtonText(),selectedDuration.getTitle());
    }

    @Override
    public void sendNetworkRequest() {

    }

    /**
     * A supported video type changes nothing here. Supported chat or coaching shows the first
     * option's price, and an unsupported type shows a fallback.
     */
    private void initialAssessment() {
        if (sessionSelected.getSelectedType().equalsIgnoreCase("video")) {
            if (!connectedTh.getSupportVideo()) {
                notSupportedView();
            }
        } else if (sessionSelected.getSelectedType().equalsIgnoreCase("chat")) {
            if (connectedTh.getSupportChat())
                view.showInitialView(sessionSelected.getLiveChat().get(0));
            else
                notSupportedView();
        } else if (sessionSelected.getSelectedType().equalsIgnoreCase("coaching")) {
            if (connectedTh.getSupportCoaching())
                view.showInitialView(sessionSelected.getDailyCoaching().get(0));
            else
                notSupportedView();
        }
    }

    private void nonInitialAssessment() {
        if (sessionSelected.getSelectedType().equalsIgnoreCase("video")) {
            if (!connectedTh.getSupportVideo()) {
                notSupportedView();
            }
        } else if (sessionSelected.getSelectedType().equalsIgnoreCase("chat")) {
            if (connectedTh.getSupportChat()) {
                setAdapter(sessionSelected.getLiveChat());
            } else
                notSupportedView();
        } else if (sessionSelected.getSelectedType().equalsIgnoreCase("coaching")) {
            if (connectedTh.getSupportCoaching()) {
                setAdapter(sessionSelected.getDailyCoaching());
            } else
                notSupportedView();
        }
    }

    /**
     * The fallback depends on spare connections. With 2 connected therapists and a limit of 3, the
     * view offers finding another therapist; at 3 of 3 it shows the message button instead.
     */
    private void notSupportedView() {
        if (sessionSelected.getTherapistData().getConnectedTherapists().size() < sessionSelected.getTherapistData().getConnectionsLimit())
            view.showNotSupportedView(connectedTh);
        else
            view.showMotSupportButton(connectedTh);
    }


    /**
     * An empty list leaves the screen untouched, so neither the grid nor the non-initial section
     * appears.
     */
    private void setAdapter(ArrayList<BookingSessionResponse> list) {
        if (!list.isEmpty()) {
            bookAdapter = new BookAdapter(activity, list, this, true);
            view.showSessionDuration(bookAdapter);
            view.showNonInitialView();
        }
    }
}
