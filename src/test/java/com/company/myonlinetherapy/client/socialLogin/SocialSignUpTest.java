/*
 * Robolectric tests for Google and Facebook sign-up from the welcome screen, and for a sign-up
 * reply that arrives after its screen is gone. Provider screens are never run: openGooglePicker
 * taps the Google button and captures the for-result intent, and googleAccount builds the result
 * data that receiveResult then feeds back, as if the user had picked an account. Accounts and
 * tokens are afterwards read from the test backend and shared preferences.
 */
package com.company.myonlinetherapy.client.socialLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.signUp.signUpv2.SignUpNotificationActivity;
import com.company.myonlinetherapy.client.socialLogin.signupPolicy.SignupPolicyActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Signing up and in with a Google or Facebook account from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignUpTest extends TestBackend {

    /** Taps the Google button and returns the picker that it starts. */
    private static ShadowActivity.IntentForResult openGooglePicker(SocialLoginActivity welcome) {
        welcome.findViewById(R.id.btnGoogleSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(welcome).getNextStartedActivityForResult();
        // Starting for a result also lands in the plain started-activity queue; popping it here
        // keeps later next-activity checks from seeing the picker.
        shadowOf(welcome).getNextStartedActivity();
        // Results are delivered under the request code the picker was started with, so the test
        // pins it to 3444.
        assertEquals(3444, picker.requestCode);
        return picker;
    }

    /** The result that the Google sign-in library hands back for a chosen account. */
    private static Intent googleAccount(String email, String id) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + id + "\",\"tokenId\":\"id-token-" + id
                + "\",\"email\":\"" + email + "\",\"givenName\":\"Gail\",\"familyName\":\"Ng\","
                + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"" + id + "\",\"grantedScopes\":[\"email\"]}");
        // The account and a success status go in the extras under which the result is read.
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    @Test
    public void aNewGoogleAccountSignsUpAndOpensNotificationChoices() throws Exception {
        SocialLoginActivity welcome = TestBackend.welcome();
        ShadowActivity.IntentForResult picker = openGooglePicker(welcome);

        // Delivers the chosen account to the welcome screen as a successful result.
        shadowOf(welcome).receiveResult(picker.intent, Activity.RESULT_OK, googleAccount("gail@example.com", "g-77"));

        Intent next = TestBackend.nextStarted(welcome);
        assertEquals(SignUpNotificationActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up details are passed on under "signupData".
        assertNotNull(next.getSerializableExtra("signupData"));
        // The welcome screen finishes once the next screen is started.
        assertTrue(welcome.isFinishing());
        BackendServer.Account account = backend.account("gail@example.com");
        assertEquals("google", account.provider);
        // The provider id comes from the id given to googleAccount.
        assertEquals("g-77", account.providerId);
        assertEquals(account.token, SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getAuth());
    }

    @Test
    public void aSocialSignUpLeftBeforeItsReplyOpensNothing() {
        // The policy screen is started directly with the details a social sign-up would pass,
        // skipping the provider step.
        SignUpDTO signUp = new SignUpDTO();
        signUp.setEmail("left.early@example.com");
        signUp.setProvideName("google");
        signUp.setProviderId("g-78");
        signUp.setAccessToken("id-token-g-78");
        ActivityController<SignupPolicyActivity> policy = Robolectric.buildActivity(SignupPolicyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignupPolicyActivity.class).putExtra("signupData", signUp)).setup();
        View progress = policy.get().findViewById(R.id.progressBar);

        // The backend answers nothing while the test holds it.
        synchronized (backend) {
            // The tap, finish and destroy all happen while the reply is held back, so the reply
            // can only arrive after the screen is gone.
            policy.get().findViewById(R.id.btnContinue).performClick();
            policy.get().finish();
            policy.pause().stop().destroy();
        }

        // Once the lock is released the reply is handled, and the hidden progress bar shows that
        // it was.
        idleUntil(() -> progress.getVisibility() == View.GONE);
        // A reply landing on the destroyed screen starts nothing.
        assertNull(shadowOf(policy.get()).getNextStartedActivity());
    }

    @Test
    public void aCancelledPickerOrFacebookLoginSendsNothing() throws Exception {
        SocialLoginActivity welcome = TestBackend.welcome();
        ShadowActivity.IntentForResult picker = openGooglePicker(welcome);

        // A cancelled picker carries an empty intent with no account.
        shadowOf(welcome).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The cancel leaves no auth token stored.
        assertEquals("", SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getAuth());

        welcome.findViewById(R.id.btnFacebookSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(welcome).getNextStartedActivityForResult();
        // Pops the same start from the plain queue, as openGooglePicker does.
        shadowOf(welcome).getNextStartedActivity();
        // Backing out of the provider's login screen returns no data.
        shadowOf(welcome).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The Facebook cancel shows "cancel" as a toast and starts nothing.
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
