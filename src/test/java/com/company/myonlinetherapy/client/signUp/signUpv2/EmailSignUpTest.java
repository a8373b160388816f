/*
 * Robolectric tests for email sign-up: the welcome screen, the registration details, the
 * verification code and the notification choices, each run against the test backend. Helpers chain
 * the steps: registration fills and submits the details, verifyEmail builds the verification
 * screen from the intent that started, enterCode types and submits a code, and mailedCode reads
 * the code out of the last mail the backend sent. Tests build each next activity from the intent
 * its predecessor started, so the steps must run in this order.
 */
package com.company.myonlinetherapy.client.signUp.signUpv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing up with an email: details, the mailed code, then notification choices. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest extends TestBackend {

    /** Start, welcome, a new email, then the registration details with the given password. */
    private static SignUpRegistrationActivity registration(String email, String password) {
        // Tapping email sign-up with a new address starts registration, and that started intent is
        // the one consumed below.
        SocialLoginActivity welcome = TestBackend.welcome();
        type(welcome, R.id.inputEdtEmail, email);
        welcome.findViewById(R.id.btnEmailSignUp).performClick();
        SignUpRegistrationActivity registration = Robolectric.buildActivity(SignUpRegistrationActivity.class,
                TestBackend.nextStarted(welcome)).setup().get();
        type(registration, R.id.inputEdtFirstName, "Ann");
        type(registration, R.id.inputEdtLastName, "Lee");
        type(registration, R.id.inputEdtPassword, password);
        // Returns right after the tap; callers check the outcome afterwards.
        registration.findViewById(R.id.btnContinue).performClick();
        return registration;
    }

    private static VerifyEmailActivity verifyEmail(String email) {
        return Robolectric.buildActivity(VerifyEmailActivity.class,
                TestBackend.nextStarted(registration(email, "Secret123"))).setup().get();
    }

    private static VerifyEmailActivity enterCode(VerifyEmailActivity verify, String code) {
        type(verify, R.id.inputEdtCode, code);
        verify.findViewById(R.id.btnContinue).performClick();
        return verify;
    }

    private static String mailedCode(String email) {
        // Keeps only the digits of the mail body, so "Your code is 123456." gives "123456"; any
        // other digit in the mail would be joined in too.
        return backend.lastMailTo(email).text.replaceAll("\\D", "");
    }

    @Test
    public void detailsMailACodeAndOpenVerification() {
        SignUpRegistrationActivity weak = registration("weak@example.com", "secret");
        // Drains the main looper first, so any reply to this submit has been handled before
        // asserting that nothing happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(weak).getNextStartedActivity());
        assertNull(backend.lastMailTo("weak@example.com"));

        // The same flow with the password Secret123 goes through, mails a code and starts
        // verification.
        Intent next = TestBackend.nextStarted(registration("ann.lee@example.com", "Secret123"));

        assertEquals(VerifyEmailActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up details travel to the verification screen in this extra.
        assertNotNull(next.getSerializableExtra("signUp"));
        // mailedCode keeps digits only, so a length of 6 means the mail held exactly six digits.
        assertEquals(6, mailedCode("ann.lee@example.com").length());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMailedCodeCreatesTheAccount() {
        VerifyEmailActivity verify = verifyEmail("new+ann@example.com");

        // Typing back exactly the mailed digits is what creates the account.
        Intent next = TestBackend.nextStarted(enterCode(verify, mailedCode("new+ann@example.com")));

        assertEquals(SignUpNotificationActivity.class.getName(), next.getComponent().getClassName());
        BackendServer.Account account = backend.account("new+ann@example.com");
        assertEquals("Secret123", account.password);
        assertEquals("Ann", account.firstName);
        // The app's stored auth matching the backend token shows that the new account is signed
        // in.
        assertEquals(account.token, SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getAuth());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongCodesShowTheMessageAndTheThirdLocksTheScreen() {
        VerifyEmailActivity verify = verifyEmail("typo@example.com");
        TextView message = verify.findViewById(R.id.tvInvalidMessage);

        // The first wrong code shows the message and leaves the code field usable.
        enterCode(verify, "000000x");
        TestBackend.idleUntil(() -> verify.findViewById(R.id.lyError).getVisibility() == View.VISIBLE);
        assertEquals("The code is not correct. Please try again.", message.getText().toString());
        assertTrue(verify.findViewById(R.id.inputEdtCode).isEnabled());

        enterCode(verify, "000000y");
        // Waiting for the progress bar to go keeps the third attempt from being sent while the
        // second is still pending.
        TestBackend.idleUntil(() -> verify.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        enterCode(verify, "000000z");
        // The third wrong code disables the code field, and its message replaces the first one.
        TestBackend.idleUntil(() -> !verify.findViewById(R.id.inputEdtCode).isEnabled());

        assertEquals("Too many wrong codes. Please start again later.", message.getText().toString());
        assertNull(shadowOf(verify).getNextStartedActivity());
        // A locked verification creates no account.
        assertNull(backend.account("typo@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationChoicesAreStoredAndConsentFollows() {
        VerifyEmailActivity verify = verifyEmail("choices@example.com");
        Intent choices = TestBackend.nextStarted(enterCode(verify, mailedCode("choices@example.com")));
        SignUpNotificationActivity notifications = Robolectric.buildActivity(SignUpNotificationActivity.class, choices).setup().get();

        ((SwitchCompat) notifications.findViewById(R.id.switchNotification)).setChecked(true);
        ((SwitchCompat) notifications.findViewById(R.id.switchNewsletter)).setChecked(false);
        // Notifications were switched on and the newsletter off just above, so the asserts below
        // can tell the two choices apart.
        notifications.findViewById(R.id.btnAction).performClick();

        assertEquals(DataConsentActivity.class.getName(), TestBackend.nextStarted(notifications).getComponent().getClassName());
        // "consentOne" is stored as the dashboard target, in step with the consent screen that
        // opens next.
        assertEquals("consentOne", SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getUserToDashboard());
        BackendServer.Account account = backend.account("choices@example.com");
        assertTrue(account.appNotifications);
        assertFalse(account.marketingSubscriptions);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
