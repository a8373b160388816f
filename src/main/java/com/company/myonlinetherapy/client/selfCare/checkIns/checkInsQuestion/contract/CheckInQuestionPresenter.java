/*
 * Loads the check-in passed to the screen through its intent and hands it to the view, along with
 * an adapter for its points. getData must run before getStartedClicked, because it stores the
 * check-in that the click forwards. Before that, or when no check-in was passed, the click does
 * nothing.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.contract;

import android.app.Activity;

import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.model.selfCare.CheckInPointsList;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.adapter.CheckInQuestionAdapter;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

public class CheckInQuestionPresenter implements CheckInQuestionContract.Presenter {
    private CheckInQuestionContract.View view;
    private Activity activity;
    private CheckIn checkIn;

    /**
     * The view must itself be an Activity, because this cast is how the presenter reaches the
     * intent.
     */
    public CheckInQuestionPresenter(CheckInQuestionContract.View view) {
        this.view = view;
        activity = (Activity) view;
    }

    @Override
    public void getData() {
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra("checkIn"))) {
            checkIn = (CheckIn) activity.getIntent().getSerializableExtra("checkIn");
            if (Utilities.isNotNull(checkIn)) {
                view.populateValues(checkIn);
                // With no points the adapter is never set, so the list shows no rows while the
                // rest of the check-in is still shown.
                if (!checkIn.getCheckInPoints().getPointsLists().isEmpty()) {
                    setCheckInAdapter(checkIn.getCheckInPoints().getPointsLists());
                }
            }
        }
    }

    @Override
    public void getStartedClicked() {
        if (Utilities.isNotNull(checkIn)) {
            view.moveToNextScreen(checkIn);
        }
    }

    private void setCheckInAdapter(ArrayList<CheckInPointsList> checkInArrayList) {
        CheckInQuestionAdapter checkInAdapter = new CheckInQuestionAdapter(activity, checkInArrayList);
        view.setAdapter(checkInAdapter);
    }
}
