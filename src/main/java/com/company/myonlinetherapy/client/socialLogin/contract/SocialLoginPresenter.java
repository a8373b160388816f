/*
 * Handles social sign-in and sign-up. A Google or Facebook result is copied into one SignUpDTO and
 * the account is checked with the server. The user is then either logged in and routed by
 * onboarding state or, when the server answers 404, registered and sent to the notification step.
 * The isSign flag, read from the intent and flipped by textClicked, decides whether the email
 * button opens sign-in or the sign-up screen. The presenter registers with LocalMessageManager
 * when built so that a CLOSE_PREVIOUS_SCREENS broadcast finishes this activity, and
 * unRegisterLocalManager removes that listener.
 */
package com.company.myonlinetherapy.client.socialLogin.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.chatbot.ChatBaseActivity;
import com.company.myonlinetherapy.client.chatbot.underAge.UnderAgeActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.networks.NetworkRequestCallback;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signIn.SignInActivity;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.signUp.signUpv2.SignUpNotificationActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import org.json.JSONObject;

public class SocialLoginPresenter implements SocialLoginContract.Presenter, LocalMessageCallback {

    /**
     * Same object as view; the constructor casts the view, so the view must be an Activity.
     */
    private Activity activity;
    private SocialLoginContract.View view;
    /**
     * Created empty and filled by whichever provider callback runs; fields from an earlier attempt
     * stay if a later provider does not set them.
     */
    private SignUpDTO signUpDTO;
    /**
     * true means sign-in mode; it stays false, meaning sign-up, when the intent has no isSign
     * extra.
     */
    private boolean isSign = false;

    public SocialLoginPresenter(SocialLoginContract.View view) {
        this.view = view;
        this.activity = (Activity) view;
        // For storing users data
        signUpDTO = new SignUpDTO();

        // For exiting from SocialLogin Screen after SignUp Or Login
        LocalMessageManager.getInstance().addListener(this);
    }

    @Override
    public void getPreviousData() {
        // Without the extra, neither signInView nor signUpView is called, so the screen keeps its
        // own initial layout while isSign stays false.
        if (activity.getIntent().getSerializableExtra("isSign") != null){
            isSign = (Boolean) activity.getIntent().getSerializableExtra("isSign");
            if (isSign){
                view.signInView();
            }else{
                view.signUpView();
            }
        }
    }

    @Override
    public void emailButtonClicked() {
        if (isSign){
            view.moveToNextScreen(SignInActivity.class);
        }else {
            view.showSignUpScreen();
        }
    }

    @Override
    public void textClicked() {
        // The flag and the view switch together, so isSign matches the mode that is shown.
        if (isSign){
            view.signUpView();
            isSign = false;
        }else{
            view.signInView();
            isSign = true;
        }
    }

    @Override
    public void getGoogleData(Task<GoogleSignInAccount> task) {
        try {
            // Throws ApiException when the sign-in task failed; the catch below then ends the
            // method with nothing sent and no message shown.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            signUpDTO.setEmail(account.getEmail());
            signUpDTO.setAccessToken(account.getIdToken());
            signUpDTO.setProvideName("Google");
            signUpDTO.setProviderId(account.getId());
            // The Google account id is used as both the id and the provider id.
            signUpDTO.setId(account.getId());
            signUpDTO.setFirstName(account.getGivenName());
            signUpDTO.setLastName(account.getFamilyName());
            // Accounts without a photo get an empty profile URL instead of null.
            if (Utilities.isNotNull(account.getPhotoUrl())){
                signUpDTO.setProfileUrl(account.getPhotoUrl().toString());
            }else {
                signUpDTO.setProfileUrl("");
            }
            sendVerificationRequest();

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
        }
    }

    @Override
    public void getFacebookData(JSONObject response, LoginResult loginResult) {
        try {
            // Without an id, no provider data or picture address is set, but the request below
            // still goes out if an email is present.
            if (response.has("id")){
                signUpDTO.setId(response.getString("id"));
                signUpDTO.setProviderId(response.getString("id"));
                signUpDTO.setProvideName("Facebook");

                // Builds the Graph API picture address from the account id and asks for a large
                // 200 by 200 image.
                String profileUrl = "https://graph.facebook.com/"+signUpDTO.getId()+"/picture?type=large&width=200&height=200";
                signUpDTO.setProfileUrl(profileUrl);
            }
            // An email is required to continue; first and last names are optional and are read
            // only when the email exists.
            if (response.has("email")){
                signUpDTO.setEmail(response.getString("email"));
                if (response.has("first_name")){
                    signUpDTO.setFirstName(response.getString("first_name"));
                }
                if (response.has("last_name")){
                    signUpDTO.setLastName(response.getString("last_name"));
                }
                // The Facebook access token goes into the same field that the Google path fills
                // with its id token.
                signUpDTO.setAccessToken(loginResult.getAccessToken().getToken());
                sendVerificationRequest();
            }else{
                Toast.makeText(activity.getApplicationContext(),
                        "Email does not exist. Sign up with your email",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e){
        }
    }

    @Override
    public void sendNetworkRequest() {

    }

    @Override
    public void unRegisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }

    /**
     * Runs for every local message; only CLOSE_PREVIOUS_SCREENS finishes this activity, and other
     * ids are ignored.
     */
    @Override
    public void handleMessage(LocalMessage localMessage) {
        // 21: sent when SocialLogin Screen should be closed
        if (localMessage.getId() == Constants.CLOSE_PREVIOUS_SCREENS){
            activity.finish();
        }
    }

    private void sendVerificationRequest() {
        // With no network, or with data that Utilities.isNotEmpty rejects, nothing happens and no
        // progress is shown.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())
                && Utilities.isNotEmpty(activity.getApplicationContext(), signUpDTO)){
            view.showNetworkProgress();

            NetworkRequest.verifyAccountRequest(activity.getApplicationContext(),
                    signUpDTO, new NetworkRequestCallback() {
                        @Override
                        public void onCompleted(Object result) {
                            view.hideNetworkProgress();

                            Response<UserData> response = (Response<UserData>) result;
                            if (response != null){
                                // An authorization header marks an existing account. Login
                                // continues only with status 200 or 201, and a reply with the
                                // header but any other status is ignored.
                                if (response.getHeaders().getHeaders().get("authorization") != null){
                                    if ((response.getHeaders().code() == 200) || (response.getHeaders().code() == 201)){
                                        // add data to SharedPreferences
                                        NetworkRequest.sharedPreferenceData(activity.getApplicationContext(), response);
                                        // Login events go out before routing, and they are sent
                                        // even when getLoginData then routes nowhere because the
                                        // phone is not verified.
                                        sendEvents();
                                        getLoginData(response.getResult());
                                    }
                                }else if (response.getHeaders().code() == 404){
                                    // Save data in preference
                                    SharedPreference.getInstance(activity.getApplicationContext()).setUserEmail(signUpDTO.getEmail());
                                    // Reached only with no authorization header and status 404,
                                    // which is treated as a new user: the email is saved first,
                                    // then the user is registered through sendSignUpSocialRequest.
                                    Utilities.welcomeEvent(activity.getApplicationContext(), "sign_up",
                                            signUpDTO.getProvideName().toLowerCase(), "welcome_continue");
                                    sendSignUpSocialRequest();
                                }else if (response.getResult() != null){
                                    // Any other reply with a body shows the server message in a
                                    // dialog; a reply with no body does nothing.
                                    MyDialogues myDialogues = new MyDialogues(activity);
                                    myDialogues.showDialogueMessage(response.getResult().getMessage());
                                }
                            }
                        }
                    });
        }
    }

    private void sendEvents() {
        // Sends one login as four separate analytics calls, each tagged with the provider name
        // where the call takes one.
        if (Utilities.isNotNull(signUpDTO)){
            // Login events
            Utilities.segmentLoginEventProperty(activity.getApplicationContext(),
                    "login_type", signUpDTO.getProvideName(),
                    "log_in");

            Utilities.welcomeEvent(activity.getApplicationContext(),
                    "login", signUpDTO.getProvideName().toLowerCase(),
                    "welcome_continue");

            Utilities.appsFlyer(activity.getApplicationContext(), "log_in");

            Utilities.sendGoogleTagEvents(activity.getApplicationContext(), "login", null);
        }
    }

    private void getLoginData(UserData userData) {
        // Routing happens only for phone-verified users; otherwise nothing more is done and this
        // screen stays open.
        if (Utilities.isNotNull(userData) &&
                Utilities.isNotNull(userData.getData()) &&
                userData.getData().getPhoneVerified()){

            // Checks run in a fixed priority: under_13, consent, skipped onboarding, post-triage,
            // stopped, pending, no therapist, then dashboard. For example, a user with status
            // pending, no consent needed, skipped 0 and no post-triage goes to ChatBaseActivity.
            if (userData.getData().getOnboardingStatus().equalsIgnoreCase("under_13")){
                moveToNextScreen(userData, UnderAgeActivity.class, false);
            }else if (Boolean.TRUE.equals(userData.getData().getRequireConsent())){
                SharedPreference.getInstance(activity.getApplicationContext()).setLoginResponse(userData.getData());
                moveToNextScreen(userData, DataConsentActivity.class, false);
            }else if (userData.getData().getOnboardingSkipped() == 1){
                // Dashboard routes pass true, so moveToNextScreen marks the user as sent to the
                // dashboard.
                moveToNextScreen(userData, DashBoardActivity.class, true);
            }else if (Boolean.TRUE.equals(userData.getData().getShowPostTriage())){
                moveToNextScreen(userData, OnlineAssessmentActivity.class, false);
            }else if(userData.getData().getOnboardingStatus().equalsIgnoreCase("stopped")){
                moveToNextScreen(userData, DashBoardActivity.class, true);
            }else if (userData.getData().getOnboardingStatus().equalsIgnoreCase("pending")){
                moveToNextScreen(userData, ChatBaseActivity.class, false);
            }else if (userData.getData().getIsConnectedWithTherapist().equalsIgnoreCase("no")){
                moveToNextScreen(userData, MatchingTherapistActivity.class, false);
            }else{
                moveToNextScreen(userData, DashBoardActivity.class, true);
            }

            // For exiting from SocialLogin Screen
            LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
            // Earlier screens are told to close through the broadcast, and this activity also
            // finishes itself.
            activity.finish();
        }
    }

    private void moveToNextScreen(UserData userData, Class activity, boolean isSettings){
        // Only the string true, in any letter case, enables message notifications; any other
        // value, such as "false" or "1", disables them.
        if (userData.getData().getMessageNotifications().equalsIgnoreCase("true")){
            SharedPreference.getInstance(this.activity.getApplicationContext()).setMessageNotification(true);
        }else{
            SharedPreference.getInstance(this.activity.getApplicationContext()).setMessageNotification(false);
        }

        // The dashboard flag is only ever set to yes here and is never cleared.
        if (isSettings){
            SharedPreference.getInstance(this.activity.getApplicationContext()).setUserToDashboard("yes");
        }

        // this.activity is the current screen, and the parameter named activity is the target
        // class.
        Utilities.switchActivity(this.activity, activity);
    }

    /**
     * Runs only after the 404 reply in sendVerificationRequest, which has already checked the
     * network, so only data completeness is checked here.
     */
    private void sendSignUpSocialRequest() {
        // Validation of Data
        if (Utilities.isNotEmpty(activity.getApplicationContext(), signUpDTO)){
            view.showNetworkProgress();

            NetworkRequest.signUpSocialRequest(activity.getApplicationContext(), signUpDTO, result -> {
                view.hideNetworkProgress();

                Response<UserData> response = (Response<UserData>) result;
                if (response != null){
                    // As in the verify request, an authorization header marks success and the
                    // status code is not checked.
                    if (response.getHeaders().getHeaders().get("authorization") != null) {
                        // add data to shared preferences
                        NetworkRequest.sharedPreferenceData(activity.getApplicationContext(), response);

                        // Google Events
                        Utilities.sendGoogleTagEvents(activity.getApplicationContext(), "completeRegistration", null);

                        // Appsflyer
                        Utilities.appsFlyer(activity.getApplicationContext(), "complete_registration");

                        // The collected sign-up data goes to the notification screen before the
                        // broadcast closes the earlier screens and this one.
                        view.nextScreen(SignUpNotificationActivity.class, signUpDTO);
                        // For exiting from SocialLogin Screen
                        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
                        activity.finish();
                    }else if (response.getResult() != null){
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                    }
                }
            });
        }
    }
}
