/*
 * Shows two switches for push notifications and a newsletter once registration is complete, and
 * sends both choices to the server when the button is pressed. Each switch is kept as a "1"/"0"
 * string for the request and as a boolean for analytics. A 2xx reply fires analytics events and
 * then routes to the consent screen, the insurance screen or the therapist matching screen, based
 * on flags in SharedPreference. onCreate also marks the screen type, reports registration
 * completion, sets the UXCam identity and sends the FCM token.
 */
package com.company.myonlinetherapy.client.signUp.signUpv2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.AddVitalityActivity;
import com.koushikdutta.ion.Response;
import com.uxcam.UXCam;

public class SignUpNotificationActivity extends AppCompatActivity {

    @BindView(R.id.switchNotification)
    SwitchCompat switchNotification;
    @BindView(R.id.switchNewsletter)
    SwitchCompat switchNewsletter;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private SignUpDTO signUpDTO;
    /**
     * Server-facing switch states: "1" when checked, "0" otherwise. They start at "0" and change
     * only through the listeners in addSwitchedListener.
     */
    private String notificationToggle = "0";
    private String newsLetterToggle = "0";
    /**
     * Boolean mirrors of the two toggles, read only by the analytics call in moveToNextScreen.
     */
    private boolean notification = false;
    private boolean newsLetter = false;
    private boolean isFromSocial = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_notification);
        ButterKnife.bind(this);
        // "consentOne" is stored as the dashboard target only when consent is required; otherwise
        // the stored value is left as it was.
        if (SharedPreference.getInstance(getApplicationContext()).getConsentRequired()) {
            SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("consentOne");
        }
        SharedPreference.getInstance(getApplicationContext()).setScreenType("fromSignUp");
        complete_registration();
        addSwitchedListener();
        UXCam.setUserIdentity(SharedPreference.getInstance(getApplicationContext()).getId());
        getData();
        Utilities.sendFcmToken(getApplicationContext());
    }

    private void complete_registration() {
        Utilities.segmentCompleteEventProperty(getApplicationContext(), "complete_registration");
    }

    /**
     * Takes the DTO from whichever extra is present, with "signUp" checked first. "signUp" marks a
     * non-social flow and "signupData" marks a social one. If neither extra exists, both fields
     * keep their defaults.
     */
    private void getData() {
        if (Utilities.isNotNull(getIntent().getSerializableExtra("signUp"))) {
            signUpDTO = (SignUpDTO) getIntent().getSerializableExtra("signUp");
            isFromSocial = false;
        } else if (Utilities.isNotNull(getIntent().getSerializableExtra("signupData"))) {
            signUpDTO = (SignUpDTO) getIntent().getSerializableExtra("signupData");
            isFromSocial = true;
        }
    }


    /**
     * Each listener updates the string and boolean forms together, so the request and the
     * analytics event always agree.
     */
    private void addSwitchedListener() {
        switchNotification.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                notificationToggle = "1";
                notification = true;
            } else {
                notificationToggle = "0";
                notification = false;
            }
        });

        switchNewsletter.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                newsLetterToggle = "1";
                newsLetter = true;
            } else {
                newsLetterToggle = "0";
                newsLetter = false;
            }
        });
    }

    @OnClick(R.id.btnAction)
    void signUpButton() {
        sendClientNotifications();
    }

    /**
     * Offline, nothing happens and no message is shown. While the request runs, the button label
     * is blanked behind the progress bar and background views are disabled. The callback restores
     * both before looking at the response, so the screen becomes usable again whatever the
     * outcome.
     */
    private void sendClientNotifications() {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");
            Utilities.disableBgView(SignUpNotificationActivity.this);
            NetworkRequest.setClientNotification(this, notificationToggle, newsLetterToggle, result -> {
                Response<Message> response = (Response<Message>) result;
                progressBar.setVisibility(View.GONE);
                btnAction.setText("Continue");
                Utilities.enableBgView(SignUpNotificationActivity.this);
                if (Utilities.isNotNull(response)) {
                    // Any status from 200 to 299 counts as success. Other statuses show the
                    // server's message in a dialog, but only when a body was parsed; with no body,
                    // or with a null response, nothing is shown.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        moveToNextScreen();
                    } else if (response.getResult() != null) {
                        new MyDialogues(this).showDialogueMessage(response.getResult().getMessage());
                    }
                }
            });
        }
    }

    private void moveToNextScreen() {
        Utilities.notificationEvent(getApplicationContext(), notification, newsLetter);
        Utilities.sendGoogleTagEvents(getApplicationContext(), "completeRegistration", null);
        Utilities.appsFlyer(SignUpNotificationActivity.this, "complete_registration");
        // Any media source other than "vitality" or "vitalityselfcare" (case ignored) goes
        // straight to consent. For those two sources, consent still wins when required, then
        // insurance, then therapist matching. Example: source "Vitality", consent not required,
        // insurance required → AddVitalityActivity.
        if (!SharedPreference.getInstance(getApplicationContext()).getMediaSource().equalsIgnoreCase
                ("vitality") && !SharedPreference.getInstance(getApplicationContext())
                .getMediaSource().equalsIgnoreCase("vitalityselfcare")) {
            switchConsentActivity();
        } else if (SharedPreference.getInstance(getApplicationContext()).getConsentRequired()) {
            switchConsentActivity();
        } else if (SharedPreference.getInstance(getApplicationContext())
                .getIsInsuranceRequired()) {
            Utilities.switchActivityClear(SignUpNotificationActivity.this,
                    AddVitalityActivity.class);
        } else {
            Utilities.switchActivityClear(SignUpNotificationActivity.this,
                    MatchingTherapistActivity.class);
        }
        // Runs after every branch, so this screen is always removed once navigation starts.
        finish();
    }

    /**
     * CLEAR_TASK works only together with NEW_TASK. The pair makes the consent screen the root of
     * a fresh task, so back cannot return to the sign-up screens.
     */
    private void switchConsentActivity() {
        Intent intent = new Intent(this, DataConsentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
