/*
 * Tests the consent screens of a client whose account still requires consent. consentAtStart signs
 * in, restarts through the splash screen and builds the consent screen from the Intent the splash
 * started. The mandatory switch must be on before Continue leads to the optional-consent screen.
 * The tests then check the backend flags and the next screen, and that a stored validity in the
 * past leads to a new token before the consent is sent.
 */
package com.company.myonlinetherapy.client.dataConsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.SplashActivity;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.chatbot.ChatBaseActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mandatory and the optional consent of a client whose terms have changed. */
@RunWith(RobolectricTestRunner.class)
public class DataConsentTest extends TestBackend {

    /** A pending client who signed in, was asked for consent and now starts the app again. */
    private static DataConsentActivity consentAtStart(String email) {
        BackendServer.Account client = backend.addAccount(email, "Secret123", "Con", "Sent");
        client.showPostTriage = false;
        // Stands for the earlier visit described above: the consent screen is built from the
        // sign-in Intent once and then discarded.
        Robolectric.buildActivity(DataConsentActivity.class, signInFromStart(email, "Secret123")).setup();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent restart = nextStarted(splash);
        // The splash screen must route this client straight back to consent, or the screen
        // returned below would not be the one the app opens.
        assertEquals(DataConsentActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(DataConsentActivity.class, restart).setup().get();
    }

    @Test
    public void bothAnswersAreSentAndTheStoredSignInDecidesWhereToGo() {
        DataConsentActivity consent = consentAtStart("terms@example.com");
        assertEquals("Welcome back! Our terms have changed...", ((TextView) consent.findViewById(R.id.textView18)).getText().toString());

        ((SwitchCompat) consent.findViewById(R.id.switchCompat)).setChecked(true);
        tap(consent.findViewById(R.id.btnContinue));
        Activity optional = Robolectric.buildActivity(DataConsentOptionalActivity.class, nextStarted(consent)).setup().get();
        // Not now must be stored as a refusal of optional consent.
        tap(optional.findViewById(R.id.btnNotNow));

        // With a stored sign-in, the chat screen comes next after consent.
        assertEquals(ChatBaseActivity.class.getName(), nextStarted(optional).getComponent().getClassName());
        BackendServer.Account client = backend.account("terms@example.com");
        assertEquals(false, client.requireConsent);
        assertEquals(Boolean.FALSE, client.optionalConsent);
    }

    @Test
    public void withoutTheSwitchOnlyTheTooltipShows() {
        DataConsentActivity consent = consentAtStart("switch.off@example.com");

        tap(consent.findViewById(R.id.btnContinue));

        assertEquals(View.VISIBLE, consent.findViewById(R.id.lyToolTip).getVisibility());
        // A second of looper time gives any delayed send a chance to run; the mandatory flag must
        // still be set afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(backend.account("switch.off@example.com").requireConsent);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheConsentStillSent() {
        DataConsentActivity consent = consentAtStart("expired@example.com");
        String oldToken = backend.account("expired@example.com").token;
        // A validity far in the past makes the stored token count as expired for the next call.
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setValidity("2000-01-01 00:00:00");

        ((SwitchCompat) consent.findViewById(R.id.switchCompat)).setChecked(true);
        tap(consent.findViewById(R.id.btnContinue));

        assertEquals(DataConsentOptionalActivity.class.getName(), nextStarted(consent).getComponent().getClassName());
        BackendServer.Account client = backend.account("expired@example.com");
        // A new token must have been issued and saved locally, and the consent must still have
        // been recorded with it.
        assertNotEquals(oldToken, client.token);
        assertEquals(client.token, SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getAuth());
        assertEquals(false, client.requireConsent);
    }
}
