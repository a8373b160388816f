/*
 * Divides the immediate-relief screen between a View and a Presenter. The View shows progress, the
 * goal adapter and navigation. The Presenter loads data and stops listening for messages.
 */
package com.company.myonlinetherapy.client.selfCare.immediateRelief.contract;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;

public interface ImmediateReliefContract {

    interface View {
        void showSelfHelpDataAdapter(SelfCareAdapter selfHelpAdapter);

        void showNextScreen(Class screen, Goals goalData);

        void showNetworkProgress();

        void hideNetworkProgress();
    }

    interface Presenter {
        /**
         * Passing false reloads without hiding the list behind a spinner.
         */
        void sendNetworkCall(boolean showProgress);

        void unRegisterManager();

    }
}
