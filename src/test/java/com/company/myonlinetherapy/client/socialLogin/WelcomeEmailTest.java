/*
 * Robolectric tests for the welcome screen's email check: a known email opens sign-in, a new one
 * opens registration, and a malformed one does nothing. welcomeWith builds the welcome screen with
 * isSign false, types the email and taps email sign-up, and WelcomeEmailUnreachableTest reuses it.
 */
package com.company.myonlinetherapy.client.socialLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signIn.SignInActivity;
import com.company.myonlinetherapy.client.signUp.signUpv2.SignUpRegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welcome screen checks the typed email against the backend and opens the next step. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeEmailTest extends TestBackend {

    /**
     * Package-private and static, so WelcomeEmailUnreachableTest, which does not extend
     * TestBackend, can call it.
     */
    static SocialLoginActivity welcomeWith(String email) {
        SocialLoginActivity activity = Robolectric.buildActivity(SocialLoginActivity.class,
                new Intent().putExtra("isSign", false)).setup().get();
        ((EditText) activity.findViewById(R.id.inputEdtEmail)).setText(email);
        activity.findViewById(R.id.btnEmailSignUp).performClick();
        return activity;
    }

    @Test
    public void knownEmailOpensSignIn() {
        // Adding the account first makes the email known to the backend before the check runs.
        backend.addAccount("ann@example.com", "Secret123", "Ann", "Lee");

        SocialLoginActivity activity = welcomeWith("ann@example.com");

        assertEquals(SignInActivity.class.getName(), TestBackend.nextStarted(activity).getComponent().getClassName());
        // The checked email is stored in shared preferences.
        assertEquals("ann@example.com", SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getUserEmail());
        // Sets up SignInActivity with no intent extras, checking that it starts from the stored
        // state alone.
        Robolectric.buildActivity(SignInActivity.class).setup();
    }

    @Test
    public void newEmailOpensRegistration() {
        SocialLoginActivity activity = welcomeWith("new.client@example.com");

        assertEquals(SignUpRegistrationActivity.class.getName(), TestBackend.nextStarted(activity).getComponent().getClassName());
        Robolectric.buildActivity(SignUpRegistrationActivity.class).setup();
    }

    @Test
    public void invalidEmailStaysInactiveAndSendsNothing() {
        // "ann@" lacks a domain; the screen starts nothing and shows no progress.
        SocialLoginActivity activity = welcomeWith("ann@");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // A zero result means FLAG_NOT_TOUCHABLE is not set, so the window still takes touches.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
