/*
 * Exercises the video call flow. A booking added to the backend appears in the sessions tab, and
 * Join opens the call SDK's CallActivity. The SDK then connects to the test signaling server,
 * which the tests watch for a connection holding a token. The booking's callLog records joined and
 * ended. The call screen's result intent carries the call code, counters and end reason back to
 * the app. The system property videocall selects the signaling address.
 */
package com.company.myonlinetherapy.client.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.galrinex.sdk.Galrinex;
import com.galrinex.sdk.ui.CallActivity;
import com.galrinex.signaling.SignalingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Instant;
import java.util.Arrays;

/**
 * Joining a booked video session from the sessions tab opens the call screen, which connects to
 * the signaling stand-in and asks for its licence; hanging up hands the result back to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinVideoSessionTest extends TestBackend {

    /**
     * Holds the controller so closeCallScreen can finish a call screen a test left open; JUnit
     * makes a new instance per test, so it stays null unless this test joined.
     */
    private ActivityController<CallActivity> call;

    /** Ends a call that a test left open, as Android does when the call screen goes. */
    @After
    public void closeCallScreen() {
        // A screen the test already destroyed is not driven through its lifecycle again.
        if (call != null && !call.get().isDestroyed()) {
            call.pause().stop().destroy();
        }
    }

    /** A video session of a signed-in client, booked to start in five minutes. */
    private static BackendServer.Booking bookedSession(String email) {
        // Books the session 300 seconds ahead, for a freshly signed-in client.
        return backend.addBooking(signedInClient(email), 101, 1, Instant.now().plusSeconds(300));
    }

    /** "Join" on the client's booked video session, and the call screen that it opens. */
    private CallActivity joinFromSessionsTab() {
        // Camera and audio permissions are granted before Join, so the call screen finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        DashBoardActivity dashboard = dashboard();
        // Row 0 is the single booked session; clicking its Join layout starts the call screen.
        sessionsList(dashboard).getChildAt(0).findViewById(R.id.linearLayoutJoinSession).performClick();
        // The controller is stored along with the activity so the @After hook can take it through
        // pause, stop and destroy.
        call = Robolectric.buildActivity(CallActivity.class, nextStarted(dashboard, CallActivity.class)).setup();
        return call.get();
    }

    /** The stand-in's connection, once the SDK has asked it for a token to sign. */
    private static SignalingServer.Connection tokenIssued() {
        // A one-element array lets the lambda keep the connection it found. The condition assigns
        // and tests in one step, repeating until some connection has a non-null token.
        SignalingServer.Connection[] issued = new SignalingServer.Connection[1];
        idleUntil(() -> (issued[0] = signaling.connections().stream().filter(c -> c.token != null).findFirst().orElse(null)) != null);
        return issued[0];
    }

    @Test
    public void joiningAVideoSessionConnectsAndAsksForTheLicence() {
        BackendServer.Booking booking = bookedSession("joiner@example.com");
        CallActivity callScreen = joinFromSessionsTab();
        SignalingServer.Connection connection = tokenIssued();

        // With the token come, nothing but the user ends the wait.
        long settled = System.currentTimeMillis() + 1000;
        // The one-second floor makes the wait run past the moment the token arrived, so any later
        // event would show in callLog or the connection count before the asserts.
        idleUntil(() -> System.currentTimeMillis() > settled && !booking.callLog.isEmpty());

        assertEquals(Arrays.asList("joined"), booking.callLog);
        assertEquals(1, signaling.connections().size());
        // The issued token must be plain alphanumeric.
        assertTrue(connection.token.matches("[a-zA-Z0-9]+"));
        assertEquals("Connecting…", text(callScreen, R.id.basic_waiting_progress_text));
        assertTrue(callScreen.findViewById(R.id.basic_waiting_progress_text).isShown());
        assertTrue(callScreen.findViewById(R.id.button_call_disconnect).isShown());
        assertFalse(callScreen.isFinishing());
    }

    @Test
    public void hangingUpHandsTheResultBack() {
        BackendServer.Booking booking = bookedSession("hanger@example.com");
        CallActivity callScreen = joinFromSessionsTab();
        SignalingServer.Connection connection = tokenIssued();

        // Hanging up ends the call on both sides, so the wait covers the backend logging ended and
        // the signaling server dropping this connection.
        tap(callScreen.findViewById(R.id.button_call_disconnect));
        idleUntil(() -> booking.callLog.contains("ended") && !signaling.connections().contains(connection));

        assertEquals(Arrays.asList("joined", "ended"), booking.callLog);
        assertTrue(callScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(callScreen).getResultCode());
        Intent result = shadowOf(callScreen).getResultIntent();
        assertEquals(booking.callCode, result.getStringExtra(Galrinex.GRV_RES_CALL_CODE));
        // Duration and messages sent read 0, not the -1 default, so both extras are present; after
        // a user hang-up the end reason extra is present but null.
        assertEquals(0, result.getIntExtra(Galrinex.GRV_RES_CALL_DURATION, -1));
        assertEquals(0, result.getIntExtra(Galrinex.GRV_RES_MESSAGES_SENT, -1));
        assertTrue(result.hasExtra(Galrinex.GRV_RES_CALL_END_REASON));
        assertNull(result.getStringExtra(Galrinex.GRV_RES_CALL_END_REASON));
    }

    @Test
    public void anUnreachableSignalingServerEndsTheCall() throws IOException {
        BackendServer.Booking booking = bookedSession("unreached@example.com");
        // The property is set before joining so that this call uses the closed address; finally
        // restores the signaling address for later tests.
        System.setProperty("videocall", closedAddress());
        try {
            CallActivity callScreen = joinFromSessionsTab();
            idleUntil(() -> callScreen.isFinishing() && booking.callLog.contains("ended"));

            assertEquals(Arrays.asList("joined", "ended"), booking.callLog);
            // A failed connection still logs ended, and the result gives CONNECTION_TIMEOUT as the
            // reason.
            assertEquals("CONNECTION_TIMEOUT", shadowOf(callScreen).getResultIntent().getStringExtra(Galrinex.GRV_RES_CALL_END_REASON));
        } finally {
            System.setProperty("videocall", signaling.address());
        }
    }

    @Test
    public void aTokenTheBackendDoesNotKnowLogsTheUserOut() {
        // The preferences describe a user headed for the dashboard, but the auth token is one the
        // backend never issued; the validity lies far ahead, so it is not what causes the logout.
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setAuth("expired-token");
        preference.setId("1");
        preference.setValidity("2999-01-01 00:00:00");
        preference.setUserToDashboard("yes");

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

        // The dashboard sends the user to social login and clears the stored auth token.
        assertEquals(SocialLoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        assertEquals("", preference.getAuth());
    }
}
