/*
 * Pairs the availability screen's two roles: the presenter drives View to show loading, the
 * calendar's start date, per-day events, month scrolling or a message, while the fragment forwards
 * its arguments and arrow taps through Presenter.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileAvailability.contract;

import android.os.Bundle;

import com.github.sundeepk.compactcalendarview.domain.Event;

public interface ProfileAvailabilityContract {
    interface View {
        void showNetworkProgress();

        void hideNetworkProgress();

        void showCurrentDate(String date);

        void showEvents(Event event);

        void showPreMonth();

        void showNextMonth();

        void emptyView(String message);
    }

    interface Presenter {
        void getData(Bundle extras);

        void nextMonthClicked(String month);

        void preMonthClicked(String month);
    }
}
