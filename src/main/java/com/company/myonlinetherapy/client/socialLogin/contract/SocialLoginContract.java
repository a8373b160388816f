/*
 * Declares the screen and presenter for the social login entry point: the screen switches between
 * sign-in and sign-up layouts, shows progress and errors and opens next activities, while the
 * presenter consumes Google and Facebook results and the mode toggle.
 */
package com.company.myonlinetherapy.client.socialLogin.contract;

import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public interface SocialLoginContract {

    interface View{
        void nextScreen(Class activity, SignUpDTO signUpDTO);
        void moveToNextScreen(Class activity);
        void showNetworkProgress();
        void hideNetworkProgress();
        void showErrorMessage(String errorMessage);
        void signInView();
        void signUpView();
        void showSignUpScreen();
    }

    interface Presenter{
        void getPreviousData();
        void emailButtonClicked();
        void textClicked();
        void getGoogleData(Task<GoogleSignInAccount> task);
        void getFacebookData(JSONObject object, LoginResult result);
        void sendNetworkRequest();
        /**
         * Detaches the presenter from the local message listener it joined when it was built.
         */
        void unRegisterLocalManager();
    }
}
