/*
 * Drives the choose-therapy screen: it loads the session types from the network, builds a one-row
 * adapter for the live chat and daily coaching lists, and tracks which session the user chose.
 * sendNetworkRequest must run first, since therapyResponse stays null until its reply arrives and
 * the click and button methods do nothing while it is null. A row click stores the item's
 * category, an event name and an initial-book flag in therapyResponse, recolours the button and
 * calls update on each non-null adapter, so only the chosen list keeps a highlighted row.
 * buttonClicked then hands therapyResponse to the view and sends the stored event name.
 */
package com.company.myonlinetherapy.client.chooseTherapy.contract;

import android.app.Activity;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chooseTherapy.ChooseTherapyAdapter;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.facebook.FacebookSdk;

public class ChooseTherapyPresenter implements ChooseTherapyContract.Presenter {
    private ChooseTherapyContract.View view;
    private Activity activity;
    /**
     * Reply from the session request, null until it arrives; it also carries the user's choice to
     * the next screen.
     */
    private SessionTypes therapyResponse;
    /**
     * Becomes true on the first row click; buttonClicked does nothing until then.
     */
    private boolean isSelected = false;

    /**
     * One adapter per list, each null until built, which is why every update call is null-checked.
     */
    private ChooseTherapyAdapter therapyAdapter, liveChatAdapter, coachingAdapter;

    public ChooseTherapyPresenter(ChooseTherapyContract.View view) {
        this.view = view;
        // The view must itself be an Activity, or this cast throws ClassCastException.
        activity = (Activity) view;
    }

    @Override
    public void sendNetworkRequest() {
        // The back button and the dashboard flag are set before the network check, so they apply
        // even when offline.
        getData();
        //Checking internet.
        if (Utilities.isNetworkAvailable(activity)) {

            //show progress.
            view.showNetworkProgress();
            // The session request runs only from the token check's callback; the status it passes
            // is not read.
            Utilities.checkTokenValidity(activity, status ->

                    //Request for choose therapy session.
                    NetworkRequest.chooseTherapyRequest(activity, json -> {
                        view.hideNetworkProgress();
                        // A null reply leaves therapyResponse null, which disables click and
                        // button handling.
                        therapyResponse = (SessionTypes) json;

                        //check response null or not.
                        if (therapyResponse != null) {

                            //Checking livechat session response is 0 to hide other set the live chat adapter.
                            if (!therapyResponse.getLiveChat().isEmpty()) {
                                setLiveChatAdapter();
                                view.showLiveChatView();
                            } else {
                                view.hideLiveChatView();
                            }

                            //Checking coaching session response is 0.
                            if (!therapyResponse.getDailyCoaching().isEmpty()) {
                                setCoachingAdapter();
                                view.showCoachingView();
                            } else {
                                view.hideCoachingView();
                            }
                        }
                    }));
        }
    }


    //when video clicked it returns video type and updating adapters.
    @Override
    public void videoClicked(BookingSessionResponse therapyResponse1) {
        if (Utilities.isNotNull(therapyResponse)) {
            isSelected = true;
            view.changeButtonColor();
            // The chosen item's category, not a fixed string, is stored as the selected type.
            therapyResponse.setSelectedType(therapyResponse1.getCategory());
            therapyResponse.setEventType("therapy_selected_video");
            therapyResponse.setIsInitialBook(0);
            if (Utilities.isNotNull(liveChatAdapter)) {
                // Other lists get update(true) to clear their highlight; the video list gets false
                // so its tapped row keeps it.
                liveChatAdapter.update(true);
            }

            if (Utilities.isNotNull(coachingAdapter)) {
                coachingAdapter.update(true);
            }

            if (Utilities.isNotNull(therapyAdapter)) {
                therapyAdapter.update(false);
            }
        }
    }

    //when live chat clicked it returns live chat type and updating adapters.
    @Override
    public void liveChatClicked(BookingSessionResponse therapyResponse1) {

        if (Utilities.isNotNull(therapyResponse)) {
            isSelected = true;
            therapyResponse.setSelectedType(therapyResponse1.getCategory());
            therapyResponse.setEventType("therapy_selected_live_chat");
            therapyResponse.setIsInitialBook(0);
            view.changeButtonColor();
            if (Utilities.isNotNull(therapyAdapter)) {
                therapyAdapter.update(true);
            }
            if (Utilities.isNotNull(coachingAdapter)) {
                coachingAdapter.update(true);
            }
            if (Utilities.isNotNull(liveChatAdapter)) {
                liveChatAdapter.update(false);
            }
        }

    }

    //when coaching clicked it returns coaching type and updating adapters.
    @Override
    public void coachingClicked(BookingSessionResponse therapyResponse1) {
        if (Utilities.isNotNull(therapyResponse)) {
            isSelected = true;
            therapyResponse.setSelectedType(therapyResponse1.getCategory());
            therapyResponse.setEventType("therapy_selected_daily_coaching");
            therapyResponse.setIsInitialBook(0);
            view.changeButtonColor();
            if (Utilities.isNotNull(therapyAdapter)) {
                therapyAdapter.update(true);
            }
            if (Utilities.isNotNull(liveChatAdapter)) {
                liveChatAdapter.update(true);
            }
            if (Utilities.isNotNull(coachingAdapter)) {
                coachingAdapter.update(false);
            }
        }
    }

    //Getting data from intent and shared preferences.
    private void getData() {
        //Checking if screen if from dashboard to show back button.
        if (activity.getIntent().getSerializableExtra(activity.getString(R.string.fromDashboard)) != null) {
            // The flag is set to "yes" when the dashboard extra is present and to "diagnosis"
            // otherwise; skipAllClicked checks the same extra.
            SharedPreference.getInstance(FacebookSdk.getApplicationContext()).setUserToDashboard("yes");
            view.showBackButton();
        } else {
            SharedPreference.getInstance(FacebookSdk.getApplicationContext()).setUserToDashboard("diagnosis");
            view.hideBackButton();
        }
    }

    //Button clicked to switch to next screen.
    @Override
    public void buttonClicked() {
        // Both a selection and a reply are required; otherwise the tap is ignored.
        if (isSelected && Utilities.isNotNull(therapyResponse)) {
            view.nextScreen(therapyResponse);
            // Sends the event name stored by the last row click, after the next screen has been
            // requested.
            sendEvents();
        }
    }

    //Send event click to Appsflyer.
    private void sendEvents() {
        Utilities.appsFlyer(activity.getApplicationContext(), therapyResponse.getEventType());
    }

    //Method to switch back to dashboard.
    @Override
    public void skipAllClicked() {
        // When opened from the dashboard, this returns there and clears the back stack; otherwise
        // the view updates its skip state.
        if (activity.getIntent().getSerializableExtra(activity.getString(R.string.fromDashboard)) != null) {
            Utilities.switchActivityClearBack(activity, DashBoardActivity.class);
        } else {
            view.skipViewUpdated();
        }
    }

    //to set live chat adapter
    private void setLiveChatAdapter() {
        // The final 1 makes the list show only its first live chat session.
        liveChatAdapter = new ChooseTherapyAdapter(activity, this, therapyResponse.getLiveChat(), "live_chat", 1);
        view.showLiveChat(liveChatAdapter);
    }

    //to set coaching adapter.
    private void setCoachingAdapter() {
        // As with live chat, the final 1 shows only the first coaching session.
        coachingAdapter = new ChooseTherapyAdapter(activity, this, therapyResponse.getDailyCoaching(), "coaching", 1);
        view.showCoaching(coachingAdapter);
    }

    private void setTherapySessionAdapter() {
    }
}
