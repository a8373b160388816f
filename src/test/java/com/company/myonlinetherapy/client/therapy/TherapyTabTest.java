/*
 * Robolectric tests for the dashboard's Therapy tab. Each case seeds a backend account through
 * signedInClient (onboarding status, matches, connections, consent flag) before dashboard() builds
 * the screen, then taps the tab's controls and checks either the started intent or what the
 * backend recorded. One test covers three onboarding states and calls resetAppState between them,
 * so each dashboard starts from a fresh app state.
 */
package com.company.myonlinetherapy.client.therapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.chatbot.ChatBaseActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Therapy tab in each onboarding state, booking from a matched therapist, disconnecting. */
@RunWith(RobolectricTestRunner.class)
public class TherapyTabTest extends TestBackend {

    @Test
    public void bookingTherapyWithAMatchedTherapistOpensBooking() {
        BackendServer.Account client = signedInClient("matched@example.com");
        // Two matches give two cards; the first card is therapist 101, Dr Maya Hart.
        client.matches.add(101);
        client.matches.add(102);
        DashBoardActivity dashboard = dashboard();
        RecyclerView cards = therapyTab(dashboard).findViewById(R.id.rvMatchedTherapist);

        assertEquals(2, cards.getChildCount());
        View maya = cards.getChildAt(0);
        assertEquals("Dr Maya Hart", ((TextView) maya.findViewById(R.id.tvName)).getText().toString());
        tap(maya.findViewById(R.id.btnConnect));

        Intent booking = nextStarted(dashboard);
        assertEquals(BookSessionActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(101, ((MatchedTherapist) booking.getSerializableExtra("connectedTh")).getId().intValue());
    }

    @Test
    public void aTherapistWithoutFreeTimeShowsATooltipInsteadOfBooking() {
        // Only therapist 103 is matched, so its card is the first.
        signedInClient("onleave@example.com").matches.add(103);
        DashBoardActivity dashboard = dashboard();
        View card = ((RecyclerView) therapyTab(dashboard).findViewById(R.id.rvMatchedTherapist)).getChildAt(0);

        tap(card.findViewById(R.id.btnConnect));

        // The tooltip shows on the card itself and no screen is started.
        assertEquals(View.VISIBLE, card.findViewById(R.id.frameTooltip).getVisibility());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void eachOnboardingStateShowsItsOwnAction() throws Exception {
        signedInClient("pending@example.com").onboardingStatus = "pending";
        DashBoardActivity pending = dashboard();
        TextView start = therapyTab(pending).findViewById(R.id.btnSelfAssessment);
        assertEquals("Start self-assessment", start.getText().toString());
        tap(start);
        // Pending onboarding sends the self-assessment button to the chat screen.
        assertEquals(ChatBaseActivity.class.getName(), nextStarted(pending).getComponent().getClassName());

        // Clears app state so that the next client's dashboard starts fresh within the same test.
        resetAppState();
        signedInClient("young@example.com").onboardingStatus = "under_18";
        DashBoardActivity young = dashboard();
        tap(therapyTab(young).findViewById(R.id.btnSelfAssessment));
        // For an under-18 status the same button starts nothing.
        assertNull(shadowOf(young).getNextStartedActivity());

        resetAppState();
        // With no status or matches set, the tab offers a contact request instead.
        BackendServer.Account unmatched = signedInClient("unmatched@example.com");
        View therapy = therapyTab(dashboard());
        assertEquals(View.VISIBLE, therapy.findViewById(R.id.btnContactMe).getVisibility());
        tap(therapy.findViewById(R.id.btnContactMe));
        // Waits until the thanks view shows before checking that the backend recorded the request.
        idleUntil(() -> therapy.findViewById(R.id.lyThanks).getVisibility() == View.VISIBLE);
        assertTrue(unmatched.contactRequested);
    }

    @Test
    public void requiredConsentLeavesForTheConsentScreen() {
        signedInClient("consent.again@example.com").requireConsent = true;

        DashBoardActivity dashboard = dashboard();

        assertEquals(DataConsentActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        // The dashboard finishes as it leaves for the consent screen.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void disconnectingDropsTheConnectedTherapist() {
        BackendServer.Account client = signedInClient("connected@example.com");
        client.matches.add(101);
        client.matches.add(102);
        // Connected to 101 while matched with both, which brings up the disconnect view.
        client.connections.add(101);
        View therapy = therapyTab(dashboard());
        assertEquals(View.VISIBLE, therapy.findViewById(R.id.disconnectView).getVisibility());

        // Tapping disconnect opens a dialog, which the next line confirms with its positive
        // button.
        tap(therapy.findViewById(R.id.tvDisconnect));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits until the backend connection is gone and the disconnect view is hidden, both
        // together.
        idleUntil(() -> client.connections.isEmpty() && therapy.findViewById(R.id.disconnectView).getVisibility() == View.GONE);
        assertEquals(View.GONE, therapy.findViewById(R.id.rvTherapist).getVisibility());
        // After disconnecting, the connected list hides and the matched list shows again.
        assertEquals(View.VISIBLE, therapy.findViewById(R.id.rvMatchedTherapist).getVisibility());
    }
}
