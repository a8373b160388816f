/*
 * Drives phone verification after a social login. The phone number is sent to request a code, the
 * code the user types is submitted, and on success the screen moves to the sign-up policy step
 * with the collected sign-up data. getPreviousData must run first, because every network step
 * needs the SignUpDTO read from the launching intent and does nothing while it is null. The
 * isEnterCodeShown flag turns the same submit action from requesting a code into submitting one
 * once a code has been sent. Replies arrive through NetworkRequestCallback, which hides progress
 * and then updates the view and the shared state.
 */
package com.company.myonlinetherapy.client.socialLogin.Phone.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.networks.NetworkRequestCallback;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.socialLogin.signupPolicy.SignupPolicyActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

public class SocialPhonePresenter implements SocialPhoneContract.Presenter {

    /**
     * Same object as view: the constructor casts the view, so the view must be an Activity or
     * construction throws ClassCastException.
     */
    private Activity activity;
    private SocialPhoneContract.View view;
    /**
     * Set to true after a code request returns 200 or 201, and set back to false only when a later
     * request fails with a message; it decides what sendPhoneNetworkRequest does.
     */
    private boolean isEnterCodeShown = false;
    /**
     * Makes the sign-up analytics fire at most once per presenter, even if a code is submitted
     * successfully more than once.
     */
    private boolean isEventSend = false;
    /**
     * Read from the intent extra userData. It stays null if the extra is absent, and then sending,
     * resending and submitting all do nothing.
     */
    private SignUpDTO signUpDTO;

    public SocialPhonePresenter(SocialPhoneContract.View view) {
        this.view = view;
        this.activity = (Activity) view;
    }

    @Override
    public void getPreviousData() {
        // A missing extra leaves signUpDTO as it was, so a repeat call cannot clear data that was
        // already loaded; the start event is sent on every call.
        if (activity.getIntent().getSerializableExtra("userData") != null){
            signUpDTO = (SignUpDTO) activity.getIntent().getSerializableExtra("userData");
        }
        // Google Events
        Utilities.sendGoogleTagEvents(activity.getApplicationContext(), "startSignUp", null);
    }

    @Override
    public void sendPhoneNetworkRequest(String countryCode, String cellPhone, String emailToken) {
        // Once the code view is shown, the third argument is submitted as the verification code
        // instead of requesting a new code, so one action serves both steps.
        if (isEnterCodeShown){
            sendSubmitCodeNetworkRequest(emailToken);
        }else{
            // An empty phone number sends nothing and shows no message.
            if (!cellPhone.equalsIgnoreCase("")){
                sendPhoneForCode("phone", countryCode, cellPhone);
            }
        }
    }

    @Override
    public void sendSubmitCodeNetworkRequest(String verificationCode) {
        // Empty codes are dropped here, before any network or data check.
        if (!verificationCode.equalsIgnoreCase("")){
            submitCode(verificationCode);
        }
    }

    @Override
    public void resendCode(String call_type) {
        // Resends to the country code and number held in signUpDTO, which are the ones saved by
        // the last successful code request or the ones that came with the intent data; call_type
        // is passed on as the request type, where the first request uses "phone".
        if (Utilities.isNotNull(signUpDTO)){
            sendPhoneForCode(call_type, signUpDTO.getPhoneCode(), signUpDTO.getPhone());
        }
    }

    private void sendPhoneForCode(String call_type, String countryCode, String cellPhone) {
        // Without network, or without sign-up data, no request is made and the user sees nothing.
        if (Utilities.isNetworkAvailable(activity) && Utilities.isNotNull(signUpDTO)){
            view.showNetworkProgress("");
            NetworkRequest.getVerificationCodeRequest(activity.getApplicationContext(),
                    signUpDTO.getEmail(), countryCode, cellPhone, call_type, new NetworkRequestCallback() {
                @Override
                public void onCompleted(Object result) {
                    view.hideNetworkProgress();

                    Response<Message> response = (Response<Message>) result;
                    if (response != null){
                        // Only 200 and 201 count as success here, while submitCode accepts any
                        // 2xx. For example, a 204 reply falls to the error branch and, with no
                        // body, changes nothing.
                        if ((response.getHeaders().code() == 200) || (response.getHeaders().code() == 201)){
                            // The number is stored only after the server accepts it, so resendCode
                            // reuses the number the code was actually sent to.
                            signUpDTO.setPhoneCode(countryCode);
                            signUpDTO.setPhone(cellPhone);
                            view.showCodeView();
                            isEnterCodeShown = true;
                        }else if (response.getResult() != null){
                            // Returns to requesting mode, so the next submit sends the phone
                            // number again instead of a code.
                            isEnterCodeShown = false;
                            view.showErrorMessage("" + response.getResult().getMessage());
                        }
                    }
                }
            });
        }
    }

    private void submitCode(String verificationCode) {
        if (Utilities.isNetworkAvailable(activity) && Utilities.isNotNull(signUpDTO)){
            // Name, email and phone are written to shared preferences before the request, so they
            // are saved even if verification then fails.
            addPreferences();

            view.showNetworkProgress("");
            NetworkRequest.sendCodeRequest(activity, verificationCode, signUpDTO.getEmail(),
                    signUpDTO.getPhoneCode(), signUpDTO.getPhone(), new NetworkRequestCallback() {
                @Override
                public void onCompleted(Object result) {
                    view.hideNetworkProgress();

                    Response<Message> response = (Response<Message>) result;
                    if (response != null){
                        // Any status from 200 to 299 is treated as success.
                        if ((response.getHeaders().code() >= 200) && (response.getHeaders().code() <= 299)){
                            if (!isEventSend){
                                sendEvents();
                                isEventSend = true;
                            }

                            // The same signUpDTO, now holding the verified phone, is handed to the
                            // policy screen.
                            view.showSignupPolicy(SignupPolicyActivity.class, signUpDTO);
                        }else if (response.getResult() != null){
                            view.hideNetworkProgress();

                            // The failure message appears as a long toast here, whereas a failed
                            // phone request uses the view's showErrorMessage.
                            Toast.makeText(activity.getApplicationContext(),
                                    "" +response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }else{
                        view.hideNetworkProgress();
                    }
                }
            });
        }
    }

    private void sendSignUpRequest() {
        // Check Network State and validation of Data
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())
                && Utilities.isNotEmpty(activity.getApplicationContext(), signUpDTO)){

            NetworkRequest.signUpSocialRequest(activity.getApplicationContext(), signUpDTO, new NetworkRequestCallback() {
                @Override
                public void onCompleted(Object result) {
                    view.hideNetworkProgress();

                    Response<UserData> response = (Response<UserData>) result;
                    if (response != null){
                        if (response.getHeaders().getHeaders().get("authorization") != null) {
                            // add data to shared preferences
                            NetworkRequest.sharedPreferenceData(activity, response);

                            // Appsflyer
                            Utilities.appsFlyer(activity.getApplicationContext(), "complete_registration");

                            // For exiting from SocialLogin Screen
                            LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);

                            if (SharedPreference.getInstance(activity.getApplicationContext()).getMediaSource().equalsIgnoreCase("vitality")){
                                view.nextScreen(MatchingTherapistActivity.class);
                            }else{
                                view.nextScreen(OnlineAssessmentActivity.class);
                            }
                        }else if (response.getResult() != null){
                            MyDialogues myDialogues = new MyDialogues(activity);
                            myDialogues.showDialogueMessage(response.getResult().getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads fields straight from signUpDTO, which submitCode has already checked is not null.
     */
    private void addPreferences() {
        SharedPreference.getInstance(activity.getApplicationContext()).setFirstName(signUpDTO.getFirstName());
        SharedPreference.getInstance(activity.getApplicationContext()).setLastName(signUpDTO.getLastName());
        SharedPreference.getInstance(activity.getApplicationContext()).setUserEmail(signUpDTO.getEmail());
        SharedPreference.getInstance(activity.getApplicationContext()).setUserPhoneCode(signUpDTO.getPhoneCode());
        SharedPreference.getInstance(activity.getApplicationContext()).setUserPhone(signUpDTO.getPhone());
    }

    /**
     * Sends the sign-up tag event, registers the customer id with the attribution library, and
     * then sends its sign_up event, in that order.
     */
    private void sendEvents() {
        Utilities.sendGoogleTagEvents(activity.getApplicationContext(), "signUp", null);

        // Appsflyer
        Utilities.appsFlyerCustomerId(activity.getApplicationContext());

        Utilities.appsFlyer(activity.getApplicationContext(), "sign_up");
    }
}
