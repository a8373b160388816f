/*
 * Robolectric tests for the options screen a client reaches after sign-up, run against the test
 * backend that TestBackend provides. optionsAtStart signs a client in with onboarding pending,
 * stores "options" as the dashboard target, sets up the splash activity and builds
 * OnlineAssessmentActivity from the intent the splash started. Each test then acts on that screen
 * and follows each next screen by building it from the intent its predecessor started.
 */
package com.company.myonlinetherapy.client.signUp.onlineAssesment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.SplashActivity;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.selfCareGetStarted.SelfCareGetStartedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ways to start after sign-up, from a client whose app starts on them. */
@RunWith(RobolectricTestRunner.class)
public class OnlineAssessmentTest extends TestBackend {

    private static OnlineAssessmentActivity optionsAtStart(String email) {
        BackendServer.Account client = signedInClient(email);
        client.onboardingStatus = "pending";
        // Written before the splash is built, so the stored target is already in place when the
        // splash starts.
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setUserToDashboard("options");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(OnlineAssessmentActivity.class, nextStarted(splash)).setup().get();
    }

    @Test
    public void aChosenOptionIsExplainedAndLeadsToSelfCare() {
        OnlineAssessmentActivity options = optionsAtStart("options@example.com");
        RecyclerView cards = options.findViewById(R.id.rvTriageOptions);
        // The cards appear asynchronously; waiting for exactly two makes index 1 below the second
        // option.
        idleUntil(() -> cards.getChildCount() == 2);

        cards.getChildAt(1).findViewById(R.id.cardView).performClick();
        // Builds the chosen option's screen from the intent that the card tap started, carrying
        // whatever extras the tap put on it.
        Activity chosen = Robolectric.buildActivity(SelfCareGetStartedActivity.class, nextStarted(options)).setup().get();
        assertEquals("Build skills at your own pace", ((TextView) chosen.findViewById(R.id.tvSubTitle)).getText().toString());
        chosen.findViewById(R.id.btnGetStarted).performClick();

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, nextStarted(chosen)).setup().get();
        // Index 2 is the third page of the dashboard pager.
        assertEquals(2, ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exploringSkipsOnboardingForGood() {
        OnlineAssessmentActivity options = optionsAtStart("explorer@example.com");
        // 0 is View.VISIBLE, so this waits for the explore link to show and for the progress bar
        // to leave the visible state.
        idleUntil(() -> options.findViewById(R.id.tvExplore).isShown() && options.findViewById(R.id.progressBar).getVisibility() != 0);

        options.findViewById(R.id.tvExplore).performClick();

        Intent next = nextStarted(options);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The skip is checked on the backend's record of the account, not only in the app.
        assertEquals(1, backend.account("explorer@example.com").onboardingSkipped);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
