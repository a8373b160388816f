/*
 * Shows the optional data-consent screen, where OK and Not now send the same consent request with
 * true or false. A reply with a status from 200 to 299 routes the user onward, and the route
 * depends on values in shared preferences. The screen type is checked first. For sign-ups, the
 * media source, insurance flag and triage flag then decide the route. For any other screen type
 * the stored login response decides it. The dashboard marker is set to consentTwo when the screen
 * is created.
 */
package com.company.myonlinetherapy.client.dataConsent;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chatbot.ChatBaseActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.AddVitalityActivity;
import com.company.myonlinetherapy.client.web.WebActivity;
import com.koushikdutta.ion.Response;

public class DataConsentOptionalActivity extends AppCompatActivity {
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.btnNotNow)
    Button btnNotNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_consent_optional);
        ButterKnife.bind(this);
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Replaces the consentOne value that DataConsentActivity writes through the same setter.
        SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("consentTwo");
    }

    /*
    When click call optional consent request API
     */
    @OnClick(R.id.btnOk)
    void btnOk() {
        sendOptionalConsent(true);
    }

    @OnClick(R.id.btnNotNow)
    void btnNotNow() {
        sendOptionalConsent(false);
    }

    @OnClick(R.id.tvPrivacy)
    void privacy() {
        Intent i = new Intent(DataConsentOptionalActivity.this, WebActivity.class)
                .putExtra("isHeaderFooter", "yes")
                .putExtra("url", "https://portal.example/privacy-policy/");
        startActivity(i);
    }
    /*
    Send the user's optional consent choice to the server
     */
    private void sendOptionalConsent(Boolean value) {
        // Offline, the tap does nothing. Online, the token is checked first, and the consent call
        // runs inside the token check's callback.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            Utilities.checkTokenValidity(DataConsentOptionalActivity.this, s -> {
                NetworkRequest.optionalConsentRequest(this, value, object -> {
                    Response<Message> response = (Response<Message>) object;
                    if (Utilities.isNotNull(response)) {
                        // Only a non-null response with a 2xx status moves on. A non-2xx reply
                        // shows the server's message when the body carries one, and the user stays
                        // on this screen to choose again.
                        if (response.getHeaders().code() >= 200
                                && response.getHeaders().code() <= 299) {
                            moveToNextScreen();
                        } else if (Utilities.isNotNull(response.getResult())) {
                            Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            });
        }
    }
     /*
    User redirect to next screen when user done with consent screen/come directly to the log-in
     */
    private void moveToNextScreen() {
        /*
        Checking if user navigates from dashboard
         */
        if (SharedPreference.getInstance(getApplicationContext()).getScreenType().equalsIgnoreCase("fromDashboard")) {
            // A user who came from the dashboard goes straight back to it, whichever consent
            // choice was sent.
            Utilities.switchActivityClear(this, DashBoardActivity.class);
        }
        /*
        Checking if user navigates from sign up
         */
        else if (SharedPreference.getInstance(getApplicationContext()).getScreenType().equalsIgnoreCase("fromSignUp")) {
            // A sign-up whose media source is vitality or vitalityselfcare, in any letter case,
            // and whose insurance flag is set goes to AddVitalityActivity. Every other sign-up
            // goes through screenRedirections.
            if (SharedPreference.getInstance(getApplicationContext()).getMediaSource().equalsIgnoreCase("vitality")
                    || SharedPreference.getInstance(getApplicationContext()).getMediaSource().equalsIgnoreCase("vitalityselfcare")) {
                if (SharedPreference.getInstance(getApplicationContext()).getIsInsuranceRequired()) {
                    Utilities.switchActivityClear(this, AddVitalityActivity.class);
                } else {
                    screenRedirections();
                }
            } else {
                screenRedirections();
            }
        }
         /*
        Checking if not from signup/dashboard then we need to re-route based on data
         */
        else {
            // Any screen type other than fromDashboard or fromSignUp is routed by the stored login
            // response. A missing response falls back to the dashboard.
            Data loginResponse = SharedPreference.getInstance(getApplicationContext()).getLoginResponse();
            if (Utilities.isNotNull(loginResponse)) {
                // The checks run in this order and the first match wins: onboarding skipped,
                // post-triage flag, stopped onboarding, pending onboarding, then not connected
                // with a therapist. For example, onboardingSkipped 1 with status pending still
                // lands on the dashboard.
                if (loginResponse.getOnboardingSkipped() == 1) {
                    Utilities.switchActivityClear(this, DashBoardActivity.class);
                } else if (Boolean.TRUE.equals(loginResponse.getShowPostTriage())) {
                    Utilities.switchActivityClear(this, OnlineAssessmentActivity.class);
                } else if (loginResponse.getOnboardingStatus().equalsIgnoreCase("stopped")) {
                    Utilities.switchActivityClear(this, DashBoardActivity.class);
                } else if (loginResponse.getOnboardingStatus().equalsIgnoreCase("pending")) {
                    Utilities.switchActivityClear(this, ChatBaseActivity.class);
                } else if (loginResponse.getIsConnectedWithTherapist().equalsIgnoreCase("no")) {
                    Utilities.switchActivityClear(this, MatchingTherapistActivity.class);
                } else {
                    Utilities.switchActivityClear(this, DashBoardActivity.class);
                }
            } else {
                Utilities.switchActivityClear(this, DashBoardActivity.class);
            }
        }
    }
    /*
    Re-routing user based on getShowTriage value
     */
    private void screenRedirections() {
        // A true triage flag opens the assessment in a new, cleared task without the selfCare
        // extra. Otherwise the therapist matching screen opens.
        if (SharedPreference.getInstance(getApplicationContext()).getShowTriage()) {
            switchToNextScreenClear(OnlineAssessmentActivity.class, false);
        } else {
            Utilities.switchActivityClear(this, MatchingTherapistActivity.class);
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the existing task before name
     * starts. isSelfCare adds the selfCare extra, and the right_in and left_out animations replace
     * the default transition.
     */
    private void switchToNextScreenClear(Class name, boolean isSelfCare) {
        Intent i = new Intent(this, name);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isSelfCare) {
            i.putExtra("selfCare", "selfCare");
        }
        startActivity(i);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
