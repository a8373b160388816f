/*
 * Runs the email-and-password sign-in screen. The email is filled from the stored profile and
 * locked, so the user only types a password, and text watchers recolour the button and clear error
 * tints as the user types. A tap on sign-in sends the login request. A 2xx reply with a non-empty
 * authorization header has its data handed on for storing, and loginResponse then routes the user
 * by onboarding state. A non-2xx reply shows the server's message in a banner. After routing,
 * other screens are told to close and this one finishes; its local-message listener is added in
 * onCreate and removed in onDestroy.
 */
package com.company.myonlinetherapy.client.signIn;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;
import com.company.myonlinetherapy.client.chatbot.ChatBaseActivity;
import com.company.myonlinetherapy.client.chatbot.underAge.UnderAgeActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.resetPassword.ResetPasswordActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.utils.Validations;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class SignInActivity extends BaseClass implements LocalMessageCallback {

    @BindView(R.id.inputEdtEmail)
    TextInputEditText inputEdtEmail;
    @BindView(R.id.inputEdtPassword)
    TextInputEditText inputEdtPassword;
    @BindView(R.id.imgCloseError)
    ImageView imgCloseError;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.tvInvalidMessage)
    TextView tvInvalidMessage;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.tvForgotPwsd)
    TextView tvForgotPwsd;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textLayoutEmail)
    TextInputLayout textLayoutEmail;
    @BindView(R.id.textLayoutPassword)
    TextInputLayout textLayoutPassword;
    @BindView(R.id.imgShow)
    ImageView imgShow;
    @BindView(R.id.imgHide)
    ImageView imgHide;
    @BindView(R.id.imgMessageError)
    ImageView imgMessageError;

    private boolean isShowPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // The listener is registered here and removed in onDestroy, so it lives only as long as
        // this screen.
        LocalMessageManager.getInstance().addListener(this);
        Utilities.setDrawableBackground(this, lyError, "#ffffff",
                8);

        getData();
        addTextChangeListener();
        // The e-mail is prefilled from the stored account and cannot be edited here
        inputEdtEmail.setText(SharedPreference.getInstance(getApplicationContext()).getUserEmail());
        // Puts the cursor after the prefilled text; the field is then disabled so only the
        // password can be typed, and focus moves there.
        inputEdtEmail.setSelection(inputEdtEmail.getText().length());
        inputEdtEmail.setCursorVisible(false);
        inputEdtEmail.setEnabled(false);
        inputEdtPassword.requestFocus();
        inputEdtPassword.setCursorVisible(true);

    }

    private void getData() {

        // A "message" extra, when present, is shown as a success notice in the same banner used
        // for login errors, with 10000 passed to the helper where the error path passes 5000.
        if (getIntent().getSerializableExtra("message") != null) {
            tvInvalidMessage.setText((String) getIntent().getSerializableExtra("message"));
            imgMessageError.setImageResource(R.drawable.ic_success_message);
            Utilities.visibleErrorLayout(lyError, 10000);
        }
    }

    /**
     * Runs only when both fields are filled and isInputValid passes; when the network is
     * unavailable the tap does nothing. While the request runs, the keyboard is hidden, the rest
     * of the screen is disabled and the button text gives way to the spinner. The callback undoes
     * all three before it looks at the result, whatever the outcome.
     */
    @OnClick(R.id.btnSignIn)
    void signIn() {

        if (!Utilities.isEmpty(inputEdtEmail) && !Utilities.isEmpty(inputEdtPassword)
                && isInputValid()) {

            if (Utilities.isNetworkAvailable(getApplicationContext())) {

                Utilities.hideSoftKeyboard(this);
                Utilities.disableBgView(SignInActivity.this);
                btnSignIn.setText("");
                progressBar.setVisibility(View.VISIBLE);
                NetworkRequest.sendLoginRequest(getApplicationContext(),
                        inputEdtEmail.getText().toString(),
                        inputEdtPassword.getText().toString(), result -> {
                            // The callback receives an untyped result, which is cast to an Ion
                            // Response carrying UserData.
                            final Response<UserData> response = (Response<UserData>) result;

                                progressBar.setVisibility(View.GONE);
                                Utilities.enableBgView(SignInActivity.this);
                                btnSignIn.setText("Log in");

                                // A null response only restores the form and leaves the user on
                                // this screen.
                                if (Utilities.isNotNull(response)) {

                                    //Checking the status for success of login and showing error while not success
                                    if (response.getHeaders().code() >= 200 &&
                                            response.getHeaders().code() <= 299) {

                                        // Any status from 200 to 299 counts as success, but data
                                        // is stored and the user routed only when the response
                                        // carries a non-empty authorization header; a 2xx reply
                                        // without one shows nothing.
                                        if (response.getHeaders().getHeaders().get("authorization") != null &&
                                                !response.getHeaders().getHeaders().get("authorization").equalsIgnoreCase("")) {

                                            NetworkRequest.sharedPreferenceData(getApplicationContext(), response);

                                            loginResponse(response.getResult());

                                        }
                                    } else {

                                        // On a non-2xx status, the server's message from the
                                        // parsed body is shown and both fields are tinted red; if
                                        // the body did not parse, nothing is shown. The password
                                        // tint clears on the next keystroke there.
                                        if (Utilities.isNotNull(response.getResult())) {
                                            tvInvalidMessage.setText(response.getResult().getMessage());
                                            imgMessageError.setImageResource(R.drawable.ic_error_message);
                                            Utilities.visibleErrorLayout(lyError, 5000);
                                            hintColor(textLayoutEmail, inputEdtEmail, "#FF9292");
                                            hintColor(textLayoutPassword, inputEdtPassword, "#FF9292");
                                        }
                                    }
                                }
                        });
            }
        }
    }

    @OnClick(R.id.lyError)
    void lyError() {
        lyError.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvForgotPwsd)
    void forgotPwsd() {
        // Passes no UserData, so the reset screen receives a null "userData" extra.
        switchActivity(this, null, ResetPasswordActivity.class);
    }

    /**
     * Requires a valid email and a non-empty password; signIn has already checked emptiness, so
     * the password test here repeats it.
     */
    private boolean isInputValid() {

        if (!Validations.isValidEmail(inputEdtEmail)) {
            return false;
        }

        return !Utilities.isEmpty(inputEdtPassword);
    }


    private void addTextChangeListener() {

        inputEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A leading space empties the whole field, so typing a space into an empty field
                // leaves it empty. clear() fires this watcher again with empty text, and that pass
                // only refreshes the button colour.
                if (s.toString().startsWith(" ")) {
                    s.clear();
                } else if (s.length() > 0) {
                    // Any non-empty text resets the tint to white, which undoes the red error
                    // tint.
                    hintColor(textLayoutEmail, inputEdtEmail, "#ffffff");
                }

                // Runs on every change so the button colour always follows the current input.
                setButtonColorSignIn();
            }


        });

        inputEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(" ")) {
                    s.clear();
                } else if (s.length() > 0) {
                    hintColor(textLayoutPassword, inputEdtPassword, "#ffffff");
                }
                setButtonColorSignIn();
            }
        });
    }

    /**
     * Changes only the button's colour; taps still reach signIn, which does its own checks.
     */
    private void setButtonColorSignIn() {

        if (Validations.isValidEmail(inputEdtEmail)
                && !Utilities.isEmpty(inputEdtPassword)) {


            Utilities.setButtonColor(this, btnSignIn,
                    getResources().getColor(R.color.colorPrimary),
                    "FrameLayout");

        } else {

            Utilities.setButtonColor(this, btnSignIn,
                    getResources().getColor(R.color.colorInActive),
                    "FrameLayout");
        }

    }

    @OnClick(R.id.rlBack)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showHidePassword() {

        if (isShowPassword) {

            imgShow.setVisibility(View.VISIBLE);
            imgHide.setVisibility(View.GONE);
        } else {
            imgShow.setVisibility(View.GONE);
            imgHide.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        localMessage.getId();
    }


    /**
     * Nothing happens unless the data is present and the phone is verified, so an unverified user
     * stays here with the form restored.
     */
    private void loginResponse(UserData result) {

        if (Utilities.isNotNull(result)) {

            if (Utilities.isNotNull(result.getData()) && result.getData().getPhoneVerified()) {
                sendEvents();

                // The branches are tested in this order and the first match wins. For example, a
                // status of "pending" with onboardingSkipped equal to 1 goes to the dashboard,
                // because the skipped check comes first. Status strings are compared ignoring
                // case.
                if (result.getData().getOnboardingStatus().equalsIgnoreCase("under_13")) {

                    moveToNextScreen(result, UnderAgeActivity.class, false);

                } else if (Boolean.TRUE.equals(result.getData().getRequireConsent())) {

                    // This is the only branch that saves the full login data to preferences before
                    // moving on.
                    SharedPreference.getInstance(getApplicationContext()).setLoginResponse(result.getData());
                    moveToNextScreen(result, DataConsentActivity.class, false);

                } else if (result.getData().getOnboardingSkipped().intValue() == 1) {

                    moveToNextScreen(result, DashBoardActivity.class, true);

                } else if (Boolean.TRUE.equals(result.getData().getShowPostTriage())) {

                    // This branch leaves through Utilities and skips moveToNextScreen, so neither
                    // the notification setting nor the dashboard flag is written.
                    Utilities.switchActivityClear(this, OnlineAssessmentActivity.class);

                } else if (result.getData().getOnboardingStatus().equalsIgnoreCase("stopped")) {

                    moveToNextScreen(result, DashBoardActivity.class, true);

                } else if (result.getData().getOnboardingStatus().equalsIgnoreCase("pending")) {

                    moveToNextScreen(result, ChatBaseActivity.class, false);

                } else if (result.getData().getIsConnectedWithTherapist().equalsIgnoreCase
                        ("no")) {

                    moveToNextScreen(result, MatchingTherapistActivity.class, false);
                } else {
                    moveToNextScreen(result, DashBoardActivity.class, true);
                }

                // After any branch, listeners are told to close earlier screens and this screen
                // finishes, so Back does not return to sign-in.
                LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
                finish();
            }

        }
    }

    /**
     * Copies the server's notification setting into preferences: only the text "true", in any
     * case, turns it on, and anything else stores false. It writes "yes" to the dashboard flag
     * when b is true, then starts classNext.
     */
    private void moveToNextScreen(UserData result, Class classNext, boolean b) {

        if (result.getData().getMessageNotifications().equalsIgnoreCase("true")) {

            SharedPreference.getInstance(getApplicationContext()).setMessageNotification(true);

        } else {
            SharedPreference.getInstance(getApplicationContext()).setMessageNotification(false);
        }

        if (b) {
            SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("yes");
        }

        switchActivity(this, result, classNext);
    }

    /**
     * Starts classNext with result under the "userData" extra and the right_in/left_out
     * animations; the current screen is not finished here.
     */
    private void switchActivity(Activity activity,
                                UserData result, Class classNext) {

        Intent intent = new Intent(activity, classNext);
        intent.putExtra("userData", result);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Despite its parameter names, this tints either field pair. The underline tint is applied
     * only on API 21 and up, while the hint colour is set on every version.
     */
    private void hintColor(TextInputLayout textLayoutEmail, TextInputEditText inputEdtEmail, String color) {

        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(color));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inputEdtEmail.setBackgroundTintList(colorStateList);
        }
        textLayoutEmail.setDefaultHintTextColor(colorStateList);
    }

    /**
     * Reports the email login to three analytics helpers; it is called only after a verified
     * login, before routing.
     */
    private void sendEvents()
    {
        String type = "Email";
        Utilities.segmentLoginEventProperty(getApplicationContext(),"login_type",type,"log_in");
        Utilities.appsFlyer(getApplicationContext(),"log_in");

        Utilities.sendGoogleTagEvents(getApplicationContext(),"login",null);
    }

    private void setFonts() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate so the manager stops holding this destroyed
        // screen.
        LocalMessageManager.getInstance().removeListener(this);

    }
}
