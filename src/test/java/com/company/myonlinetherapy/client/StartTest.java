/*
 * Checks where the launcher activity sends the user, depending on what is stored in the
 * preferences singleton. Each test stores its sign-in state first, then builds the launcher and
 * reads the intent it queued. The parent's per-test reset discards the singleton, so a token
 * stored by one test does not reach the next.
 */
package com.company.myonlinetherapy.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher sends a new user to the welcome screen and a stored user on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestBackend {

    @Test
    public void freshInstallLandsOnTheWelcomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SocialLoginActivity.class.getName(), next.getComponent().getClassName());
        // Because the default is true, this passes only when the extra is present and false; the
        // next assertions show the sign-up frame and hide the sign-in one.
        assertFalse(next.getBooleanExtra("isSign", true));

        SocialLoginActivity welcome = Robolectric.buildActivity(SocialLoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.signUpFrameLayout).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.frameSignIn).getVisibility());
    }

    @Test
    public void storedUserWithValidTokenGoesToTheStoredScreen() {
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setAuth("token");
        // A validity far in the future together with the dashboard flag is the stored state that
        // skips the welcome screen.
        preference.setValidity("2999-01-01 00:00:00");
        preference.setUserToDashboard("yes");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(DashBoardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredTokenSendsTheUserToTheWelcomeScreen() {
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setAuth("token");
        preference.setValidity("2000-01-01 00:00:00");
        preference.setUserToDashboard("yes");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(SocialLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Besides sending the user back to the welcome screen, the launcher clears an expired
        // stored token to an empty string.
        assertEquals("", preference.getAuth());
    }
}
