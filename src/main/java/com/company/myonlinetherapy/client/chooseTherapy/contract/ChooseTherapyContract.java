package com.company.myonlinetherapy.client.chooseTherapy.contract;

import com.company.myonlinetherapy.client.chooseTherapy.ChooseTherapyAdapter;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionTypes;

/**
 * Contract between the choose-therapy screen and its presenter.
 */
public interface ChooseTherapyContract {

    /**
     * ChooseTherapyAdapter calls the three click methods with the session of the tapped row.
     */
    interface Presenter {

        //Send network request.
        void sendNetworkRequest();

        //Video session clicked.
        void videoClicked(BookingSessionResponse therapyResponse);

        //Chat session clicked
        void liveChatClicked(BookingSessionResponse therapyResponse);

        //daily coaching session clicked
        void coachingClicked(BookingSessionResponse therapyResponse);

        //button clicked
        void buttonClicked();

        //Skip all button clicked
        void skipAllClicked();
    }

    /**
     * The implementation must also be an Activity, since ChooseTherapyPresenter casts the view to
     * Activity.
     */
    interface View {
        //to show progress bar
        void showNetworkProgress();

        //to hide progress bar
        void hideNetworkProgress();

        //to show therapy session
        void showThSession(ChooseTherapyAdapter therapyAdapter);

        //to show live chat session.
        void showLiveChat(ChooseTherapyAdapter liveChatAdapter);

        //to show coaching session.
        void showCoaching(ChooseTherapyAdapter coachingAdapter);

        //to hide live chat
        void hideLiveChatView();

        //to hide coaching
        void hideCoachingView();

        //to show live chat
        void showLiveChatView();

        //to hide video
        void hideVideoView();

        //to show video
        void showVideoView();

        //to show coaching
        void showCoachingView();

        //to switch next screen.
        void nextScreen(SessionTypes sessionTypes);

        //to change button color.
        void changeButtonColor();


        /**
         * Shown when the screen was opened with the fromDashboard extra, hidden otherwise.
         */
        void showBackButton();

        void hideBackButton();

        void showEmptyMessage();

        /**
         * Called by skipAllClicked when the screen was not opened from the dashboard.
         */
        void skipViewUpdated();
    }
}
