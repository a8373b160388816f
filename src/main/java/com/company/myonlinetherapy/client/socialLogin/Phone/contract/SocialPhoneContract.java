/*
 * Declares the two sides of phone verification after a social login: the screen shows or hides
 * code entry, progress and errors and opens activities, while the presenter requests, resends and
 * submits the code.
 */
package com.company.myonlinetherapy.client.socialLogin.Phone.contract;

import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;

public interface SocialPhoneContract {

    interface View{

        void showCodeView();

        void hideCodeView();

        void nextScreen(Class activity);

        void showSignupPolicy(Class activity, SignUpDTO signUpDTO);

        void showErrorMessage(String message);

        void showNetworkProgress(String message);

        void hideNetworkProgress();

    }

    interface Presenter{
        void getPreviousData();
        void sendPhoneNetworkRequest(String countryCode, String cellPhone, String emailToken);
        void sendSubmitCodeNetworkRequest(String verificationCode);
        void resendCode(String call_type);
    }
}
