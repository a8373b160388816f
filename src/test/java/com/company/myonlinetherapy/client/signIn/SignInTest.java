/*
 * Tests email and password sign-in against accounts seeded on the backend, and the routing that
 * follows it. routeOf seeds an account and sets its onboarding fields through a callback. It then
 * stores the email in shared preferences before the sign-in screen is built, signs in, and returns
 * the class name of the screen started next. The routing test calls it once per state, each time
 * with a new email, to show which field wins when several are set. A failed sign-in is judged by
 * what does not happen: no started screen and no token on the account.
 */
package com.company.myonlinetherapy.client.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.chatbot.ChatBaseActivity;
import com.company.myonlinetherapy.client.chatbot.underAge.UnderAgeActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Signing in with email and password, and the screen that the account's state leads to. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends TestBackend {

    /**
     * Only the password is typed; the email is the one put in shared preferences before the screen
     * was built.
     */
    private static SignInActivity signInWith(SignInActivity signIn, String password) {
        ((EditText) signIn.findViewById(R.id.inputEdtPassword)).setText(password);
        signIn.findViewById(R.id.btnSignIn).performClick();
        return signIn;
    }

    /** Signs in to an account in the given state from the sign-in screen; returns the next screen. */
    private static String routeOf(String email, Consumer<BackendServer.Account> state) {
        // Every routed account uses the same password, so the sign-in always succeeds and only the
        // account's state varies.
        BackendServer.Account account = backend.addAccount(email, "Secret123", "Ann", "Lee");
        state.accept(account);
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setUserEmail(email);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        return TestBackend.nextStarted(signInWith(signIn, "Secret123")).getComponent().getClassName();
    }

    @Test
    public void aPendingAccountSignsInToTheAssessmentChat() {
        // The password ends with a space, and the same string is typed below, so signing in
        // succeeds with the space kept.
        BackendServer.Account account = backend.addAccount("pending@example.com", "Secret123 ", "Pat", "End");
        // Consent and post-triage are switched off so that the pending state alone decides the
        // route.
        account.requireConsent = false;
        account.showPostTriage = false;
        SocialLoginActivity welcome = TestBackend.welcome();
        ((EditText) welcome.findViewById(R.id.inputEdtEmail)).setText("pending@example.com");
        // For this existing email, the welcome screen's email button starts the sign-in screen.
        welcome.findViewById(R.id.btnEmailSignUp).performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, TestBackend.nextStarted(welcome)).setup().get();

        Intent next = TestBackend.nextStarted(signInWith(signIn, "Secret123 "));

        assertEquals(ChatBaseActivity.class.getName(), next.getComponent().getClassName());
        // Success finishes both the sign-in and welcome screens and stores the account's token as
        // the auth preference.
        assertTrue(signIn.isFinishing());
        assertTrue(welcome.isFinishing());
        assertEquals(account.token, SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getAuth());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstMatchingStateDecidesTheNextScreen() {
        // Under-13 status wins with every other field left at its default.
        assertEquals(UnderAgeActivity.class.getName(), routeOf("u13@example.com", a -> a.onboardingStatus = "under_13"));
        // A skipped onboarding while consent is still required goes to data consent first.
        assertEquals(DataConsentActivity.class.getName(), routeOf("consent@example.com", a -> a.onboardingSkipped = 1));
        // With consent cleared, the skip goes to the dashboard, and this route also sets the
        // user-to-dashboard flag to yes.
        assertEquals(DashBoardActivity.class.getName(), routeOf("skipped@example.com", a -> {
            a.requireConsent = false;
            a.onboardingSkipped = 1;
        }));
        assertEquals("yes", SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getUserToDashboard());
        // A stopped onboarding goes to the online assessment while post-triage is still shown, and
        // to the dashboard once post-triage is off.
        assertEquals(OnlineAssessmentActivity.class.getName(), routeOf("triage@example.com", a -> {
            a.requireConsent = false;
            a.onboardingStatus = "stopped";
        }));
        assertEquals(DashBoardActivity.class.getName(), routeOf("stopped@example.com", a -> {
            a.requireConsent = false;
            a.showPostTriage = false;
            a.onboardingStatus = "stopped";
        }));
        // A completed onboarding leads to therapist matching until the account is connected with a
        // therapist; after that it goes to the dashboard.
        assertEquals(MatchingTherapistActivity.class.getName(), routeOf("done@example.com", a -> {
            a.requireConsent = false;
            a.showPostTriage = false;
            a.onboardingStatus = "completed";
        }));
        assertEquals(DashBoardActivity.class.getName(), routeOf("matched@example.com", a -> {
            a.requireConsent = false;
            a.showPostTriage = false;
            a.onboardingStatus = "completed";
            a.connectedWithTherapist = true;
        }));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongOrEmptyPasswordStaysOnSignIn() {
        BackendServer.Account account = backend.addAccount("refused@example.com", "Secret123", "Ray", "Fused");
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setUserEmail("refused@example.com");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();

        // An empty password is not sent: even after idling, the progress bar stays hidden.
        signInWith(signIn, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, signIn.findViewById(R.id.progressBar).getVisibility());

        signInWith(signIn, "Wrong1234");
        // A wrong password shows the error layout once the backend replies.
        TestBackend.idleUntil(() -> signIn.findViewById(R.id.lyError).getVisibility() == View.VISIBLE);

        assertEquals("These credentials do not match our records.",
                ((TextView) signIn.findViewById(R.id.tvInvalidMessage)).getText().toString());
        // The password hint takes on the error colour.
        assertEquals(0xFFFF9292, ((TextInputLayout) signIn.findViewById(R.id.textLayoutPassword)).getDefaultHintTextColor().getDefaultColor());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        // No token was issued to the account.
        assertNull(account.token);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
