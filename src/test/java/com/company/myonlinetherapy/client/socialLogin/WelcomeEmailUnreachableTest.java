/*
 * A single Robolectric test for the welcome email check when the backend does not answer. It does
 * not extend TestBackend, so it calls TestBackend's statics itself: unreachable once for the
 * class, and resetAppState before each test.
 */
package com.company.myonlinetherapy.client.socialLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welcome email check's error path: with no reply the welcome screen gives its controls back and stays. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeEmailUnreachableTest {

    @BeforeClass
    public static void pointAtNothing() throws Exception {
        TestBackend.unreachable();
    }

    @Before
    public void resetAppState() throws Exception {
        TestBackend.resetAppState();
    }

    @Test
    public void noReplyGivesTheScreenBack() {
        SocialLoginActivity activity = WelcomeEmailTest.welcomeWith("ann@example.com");

        // Waits for the failed request to hide the progress bar before checking that nothing
        // started.
        TestBackend.idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Zero means the window takes touches again.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
