/*
 * Pairs the screen and presenter for one check-in's question list: the presenter loads data, then
 * calls populateValues and setAdapter on the view, and calls moveToNextScreen when the user
 * starts.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.contract;

import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.adapter.CheckInQuestionAdapter;

public interface CheckInQuestionContract {
    interface View {
        public void populateValues(CheckIn checkIn);
        void setAdapter(CheckInQuestionAdapter adapter);

        public void moveToNextScreen(CheckIn checkIn);


    }

    interface Presenter {
        public void getData();
        public void getStartedClicked();
    }
}
