/*
 * Defines the two roles for setting a new password: the presenter takes both entries, and the view
 * shows progress, errors and navigation.
 */
package com.company.myonlinetherapy.client.resetPassword.contract;

public interface NewPasswordContract {

    interface View {
        void showNetworkProgress();

        void hideNetworkProgress();

        void nextScreen(Class toClass, String message);

        void showErrorMessage(String message);

    }

    interface Presenter {
        void sendNetworkCall(String newPassword, String confirmPassword);
    }
}
