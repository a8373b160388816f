/*
 * Pairs the check-in list screen and its presenter: the presenter drives the progress display and
 * the list adapter. callBackMethod is how a picked check-in reaches moveToNextScreen on the view.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.contract;

import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.selfCare.checkIns.adapter.CheckInAdapter;

public interface CheckInContract {
    interface View {
        public void showNetworkProgress();

        public void hideNetworkProgress();

        public void setAdapter(CheckInAdapter checkInAdapter);

        public void moveToNextScreen(CheckIn value);

    }

    interface Presenter {
        public void sendNetworkCall();

        public void callBackMethod(CheckIn checkIn);
    }
}
