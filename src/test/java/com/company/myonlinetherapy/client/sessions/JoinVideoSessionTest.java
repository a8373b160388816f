package com.company.myonlinetherapy.client.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.galrinex.sdk.ui.BasicCodeWaitingView;
import com.galrinex.sdk.ui.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;

/** Joining a booked video session from the sessions tab opens the call screen. */
@RunWith(RobolectricTestRunner.class)
public class JoinVideoSessionTest extends TestBackend {

    @Test
    public void joiningAVideoSessionOpensTheCallScreen() {
        BackendServer.Account client = signedInClient("joiner@example.com");
        BackendServer.Booking booking = backend.addBooking(client, 101, 1, Instant.now().plusSeconds(300));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        DashBoardActivity dashboard = dashboard();
        sessionsList(dashboard).getChildAt(0).findViewById(R.id.linearLayoutJoinSession).performClick();

        Intent call = nextStarted(dashboard);
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(booking.callCode, call.getStringExtra("galrinex.CALL_CODE"));

        Activity callScreen = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        idleUntil(() -> booking.callLog.contains("joined"));
        View[] waiting = new View[1];
        idleUntil(() -> (waiting[0] = find(callScreen.getWindow().getDecorView(), BasicCodeWaitingView.class)) != null);
        assertTrue(waiting[0].isShown());
    }

    @Test
    public void aTokenTheBackendDoesNotKnowLogsTheUserOut() {
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setAuth("expired-token");
        preference.setId("1");
        preference.setValidity("2999-01-01 00:00:00");
        preference.setUserToDashboard("yes");

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

        assertEquals(SocialLoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        assertEquals("", preference.getAuth());
    }
}
