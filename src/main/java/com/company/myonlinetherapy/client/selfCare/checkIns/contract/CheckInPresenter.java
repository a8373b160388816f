/*
 * Fetches all check-ins from the network and shows them in a list. sendNetworkCall shows progress,
 * sends the request once the token check succeeds, hides progress on reply and builds the adapter.
 * The adapter receives this presenter, and a picked check-in comes back through callBackMethod,
 * which forwards it to the view.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.contract;

import android.app.Activity;

import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.model.selfCare.CheckInData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.checkIns.adapter.CheckInAdapter;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;

public class CheckInPresenter implements CheckInContract.Presenter {
    private CheckInContract.View view;
    private Activity activity;
    private CheckInData checkInData;

    public CheckInPresenter(CheckInContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void sendNetworkCall() {
        // With no network nothing happens at all: no progress is shown, no request is sent and no
        // message appears.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            Utilities.checkTokenValidity(activity, success ->
                    NetworkRequest.getCheckInAll(activity.getApplicationContext(), results -> {
                        // Progress is hidden before any check, so it also goes away for a null or
                        // failed reply.
                        view.hideNetworkProgress();
                        Response response = (Response) results;
                        if (Utilities.isNotNull(response)) {
                            // Only 2xx codes count as success. For example, 204 passes, while 404
                            // leaves the list without an adapter.
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                checkInData = (CheckInData) response.getResult();
                                if (Utilities.isNotNull(checkInData)) {
                                    if (!checkInData.getCheckInList().isEmpty()) {
                                        setCheckInAdapter(checkInData.getCheckInList());
                                    }
                                }
                            }
                        }
                    }));
        }
    }

    @Override
    public void callBackMethod(CheckIn value) {
        view.moveToNextScreen(value);
    }

    private void setCheckInAdapter(ArrayList<CheckIn> checkInArrayList) {
        CheckInAdapter checkInAdapter = new CheckInAdapter(activity, checkInArrayList, this);
        view.setAdapter(checkInAdapter);
    }
}
