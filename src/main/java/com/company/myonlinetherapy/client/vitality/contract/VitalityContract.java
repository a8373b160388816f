/*
 * Declares the two sides of a membership and voucher validation screen: the View shows progress,
 * dialogs, the chosen date and the next screen, and the Presenter handles user actions and network
 * results and drives the View through these calls.
 */
package com.company.myonlinetherapy.client.vitality.contract;

import android.app.Dialog;

import com.company.myonlinetherapy.client.model.vitalityModel.Entitlement;

import java.util.ArrayList;

public interface VitalityContract {
    interface View {
        void showDialogue(Dialog dialogue);

        void hideNetworkProgress();

        void showNetworkProgress();

        void showHideVoucherButton(boolean isHide);

        void showMembershipData(String date);

        /**
         * Receives the entitlements and title from a valid response so the next screen can display
         * them.
         */
        void showNextScreen(Class screen, ArrayList<Entitlement> response, String title);
    }

    interface Presenter {

        void checkSource();

        void voucherClicked();

        void refreshClicked();

        void setMembershipDate();

        void unregisterLocalManager();

        void sendNetworkRequest(String memberNumber, String dob);
    }
}
