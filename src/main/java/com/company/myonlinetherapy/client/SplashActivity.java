/*
 * Chooses one screen to open at launch and then finishes itself, so the splash never stays on the
 * back stack. onCreate checks the stored auth value and the token, and asks screenFor to turn the
 * stored dashboard state into an activity class. When that gives nothing it falls back to
 * showWelcome, which resets the session values before opening the sign-in screen.
 */
package com.company.myonlinetherapy.client;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.company.myonlinetherapy.client.chatbot.underAge.UnderAgeActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentOptionalActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.company.myonlinetherapy.client.utils.Utilities;

/**
 * The launcher. A stored user with a valid token goes to the screen that the stored dashboard
 * state names (written by sign-in, sign-up and consent); anyone else goes to the welcome screen,
 * with the session values cleared as a logout clears them.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreference preference = SharedPreference.getInstance(getApplicationContext());
        Class next = null;
        // Both tests must pass; because && short-circuits, the token check runs only when a
        // non-empty auth value is stored.
        if (!preference.getAuth().equalsIgnoreCase("") && Utilities.checkInitailTokenValidity(getApplicationContext())) {
            next = screenFor(preference.getUserToDashboard());
        }

        // Null covers both a failed login check and an unknown state: a valid token with a stored
        // state of "" still lands on the welcome screen and loses its auth value.
        if (next == null) {
            showWelcome(preference);
        } else {
            Utilities.switchActivityFadeClear(this, next);
        }
        // Runs after either branch, so the splash is closed whichever screen was started.
        finish();
    }

    /**
     * Matches the stored state exactly and case-sensitively; any other string, such as "Yes" or
     * "", gives null.
     */
    private Class screenFor(String userDashboard) {
        switch (userDashboard) {
            case "yes":
                return DashBoardActivity.class;
            case "consentOne":
                return DataConsentActivity.class;
            case "consentTwo":
                return DataConsentOptionalActivity.class;
            case "options":
                return OnlineAssessmentActivity.class;
            case "diagnosis":
                return MatchingTherapistActivity.class;
            case "under_13":
                return UnderAgeActivity.class;
            default:
                return null;
        }
    }

    private void showWelcome(SharedPreference preference) {
        preference.setUserToDashboard("");
        preference.setAuth("");
        preference.setButtonSelectName("");
        preference.setScreenType("");
        Intent intent = new Intent(this, SocialLoginActivity.class);
        intent.putExtra("isSign", false);
        // Clearing the task leaves the welcome screen as the only activity, so pressing back from
        // it leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
